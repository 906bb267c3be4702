/*
 * Builds a PaymentViewModel on each get(), resolving Repositories from the stored provider at call
 * time. create wraps a provider, while newInstance skips the provider and uses a Repositories the
 * caller already has.
 */
package com.privetix.screens.payment;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link PaymentViewModel}.
 */
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public PaymentViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public PaymentViewModel get() {
    // No instance is kept, so two get() calls yield two separate view models.
    return newInstance(repositoriesProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new PaymentViewModel_Factory(repositoriesProvider);
  }

  public static PaymentViewModel newInstance(Repositories repositories) {
    return new PaymentViewModel(repositories);
  }
}
