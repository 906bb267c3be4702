/*
 * Produces a ProfileViewModel on each get() by resolving Repositories from the stored provider and
 * handing it to newInstance. create wraps a provider in this factory, and newInstance builds
 * directly from a Repositories already in hand.
 */
package com.privetix.screens.profile;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link ProfileViewModel}.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ProfileViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ProfileViewModel get() {
    // No caching: each call constructs a separate view model.
    return newInstance(repositoriesProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ProfileViewModel_Factory(repositoriesProvider);
  }

  public static ProfileViewModel newInstance(Repositories repositories) {
    return new ProfileViewModel(repositories);
  }
}
