/*
 * Builds HomeFragViewModel instances for Dagger. get asks the stored Repositories provider for a
 * value and passes it to newInstance, which runs the constructor, and create wraps a provider in a
 * new factory.
 */
package com.privetix.screens.home.fragments.homefrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragViewModel_Factory implements Factory<HomeFragViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public HomeFragViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public HomeFragViewModel get() {
    // Each call yields a new view model, because this factory caches nothing.
    return newInstance(repositoriesProvider.get());
  }

  public static HomeFragViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new HomeFragViewModel_Factory(repositoriesProvider);
  }

  public static HomeFragViewModel newInstance(Repositories repositories) {
    return new HomeFragViewModel(repositories);
  }
}
