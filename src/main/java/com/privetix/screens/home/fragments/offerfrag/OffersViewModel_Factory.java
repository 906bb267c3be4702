/*
 * Produces OffersViewModel instances for Dagger. get() obtains a Repositories from the provider
 * and passes it to newInstance, which builds a new view model each time.
 */
package com.privetix.screens.home.fragments.offerfrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public OffersViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public OffersViewModel get() {
    // The provider is consulted per call, so no Repositories is held by this factory between
    // calls.
    return newInstance(repositoriesProvider.get());
  }

  public static OffersViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new OffersViewModel_Factory(repositoriesProvider);
  }

  public static OffersViewModel newInstance(Repositories repositories) {
    return new OffersViewModel(repositories);
  }
}
