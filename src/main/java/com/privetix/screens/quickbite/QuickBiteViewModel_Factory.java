/*
 * Produces QuickBiteViewModel instances. get() fetches a Repositories from the stored provider at
 * call time, not at construction, and hands it to newInstance, which always calls the constructor,
 * so repeated calls give distinct view models. create only wraps a provider.
 */
package com.privetix.screens.quickbite;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link QuickBiteViewModel}.
 */
public final class QuickBiteViewModel_Factory implements Factory<QuickBiteViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public QuickBiteViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public QuickBiteViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static QuickBiteViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new QuickBiteViewModel_Factory(repositoriesProvider);
  }

  public static QuickBiteViewModel newInstance(Repositories repositories) {
    return new QuickBiteViewModel(repositories);
  }
}
