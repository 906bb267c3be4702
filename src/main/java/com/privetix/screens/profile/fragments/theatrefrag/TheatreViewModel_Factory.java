/*
 * Produces TheatreViewModel instances on demand: get() fetches Repositories from its provider and
 * forwards it to the static newInstance, which simply calls the constructor.
 */
package com.privetix.screens.profile.fragments.theatrefrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TheatreViewModel instances from a Repositories provider that the object graph hands in.
 */
public final class TheatreViewModel_Factory implements Factory<TheatreViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public TheatreViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public TheatreViewModel get() {
    // The provider is queried again on each call, so two get() calls give two separate view
    // models.
    return newInstance(repositoriesProvider.get());
  }

  public static TheatreViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new TheatreViewModel_Factory(repositoriesProvider);
  }

  public static TheatreViewModel newInstance(Repositories repositories) {
    return new TheatreViewModel(repositories);
  }
}
