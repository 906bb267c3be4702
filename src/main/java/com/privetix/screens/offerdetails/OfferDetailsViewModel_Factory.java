/*
 * Creates an OfferDetailsViewModel on each get(), taking its Repositories from the stored provider
 * at that moment. create wraps a provider in this factory, and newInstance builds from a
 * Repositories that is already resolved.
 */
package com.privetix.screens.offerdetails;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link OfferDetailsViewModel}.
 */
public final class OfferDetailsViewModel_Factory implements Factory<OfferDetailsViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public OfferDetailsViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public OfferDetailsViewModel get() {
    // Nothing is cached here, so every get() returns a new view model.
    return newInstance(repositoriesProvider.get());
  }

  public static OfferDetailsViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new OfferDetailsViewModel_Factory(repositoriesProvider);
  }

  public static OfferDetailsViewModel newInstance(Repositories repo) {
    return new OfferDetailsViewModel(repo);
  }
}
