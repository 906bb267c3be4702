/*
 * Supplies ticket view models: get() reads a Repositories from the provider and passes it to
 * newInstance, which invokes the constructor, so each call produces a separate view model.
 */
package com.privetix.screens.ticket;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketViewModel_Factory implements Factory<TicketViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public TicketViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public TicketViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static TicketViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new TicketViewModel_Factory(repositoriesProvider);
  }

  /**
   * Builds the view model from a Repositories already in hand, without a provider.
   */
  public static TicketViewModel newInstance(Repositories repositories) {
    return new TicketViewModel(repositories);
  }
}
