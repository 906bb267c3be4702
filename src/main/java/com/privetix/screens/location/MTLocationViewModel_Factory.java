/*
 * Builds MTLocationViewModel instances for Dagger. get() reads a Repositories from the provider
 * and passes it to newInstance, which constructs a new view model on every call.
 */
package com.privetix.screens.location;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MTLocationViewModel_Factory implements Factory<MTLocationViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTLocationViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTLocationViewModel get() {
    // Reading the provider here, not in the constructor, means each new view model receives the
    // provider's current result.
    return newInstance(repositoriesProvider.get());
  }

  public static MTLocationViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new MTLocationViewModel_Factory(repositoriesProvider);
  }

  public static MTLocationViewModel newInstance(Repositories repositories) {
    return new MTLocationViewModel(repositories);
  }
}
