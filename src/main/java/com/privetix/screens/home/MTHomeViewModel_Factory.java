/*
 * Builds MTHomeViewModel instances for Dagger. get asks the stored Repositories provider for a
 * value and passes it to newInstance, which calls the constructor, and create wraps a provider in
 * a new factory.
 */
package com.privetix.screens.home;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MTHomeViewModel_Factory implements Factory<MTHomeViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTHomeViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTHomeViewModel get() {
    // Every call constructs a new view model, and nothing is cached here.
    return newInstance(repositoriesProvider.get());
  }

  public static MTHomeViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new MTHomeViewModel_Factory(repositoriesProvider);
  }

  public static MTHomeViewModel newInstance(Repositories repositories) {
    return new MTHomeViewModel(repositories);
  }
}
