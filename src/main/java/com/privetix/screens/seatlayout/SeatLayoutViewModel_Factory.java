/*
 * Produces SeatLayoutViewModel objects for Dagger. get() fetches a Repositories from the provider
 * and passes it to newInstance, and each call constructs a separate view model.
 */
package com.privetix.screens.seatlayout;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeatLayoutViewModel_Factory implements Factory<SeatLayoutViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public SeatLayoutViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public SeatLayoutViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static SeatLayoutViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new SeatLayoutViewModel_Factory(repositoriesProvider);
  }

  /**
   * Lets callers that already hold a Repositories bypass the provider.
   */
  public static SeatLayoutViewModel newInstance(Repositories repositories) {
    return new SeatLayoutViewModel(repositories);
  }
}
