/*
 * Builds a TicketSummaryViewModel on demand. get() takes a Repositories from its Provider and
 * passes it to newInstance, which calls the constructor directly, so every get() returns a new
 * view model.
 */
package com.privetix.screens.ticket_summary;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketSummaryViewModel_Factory implements Factory<TicketSummaryViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public TicketSummaryViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public TicketSummaryViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static TicketSummaryViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new TicketSummaryViewModel_Factory(repositoriesProvider);
  }

  /**
   * Usable without any Provider when the caller already holds a Repositories.
   */
  public static TicketSummaryViewModel newInstance(Repositories repositories) {
    return new TicketSummaryViewModel(repositories);
  }
}
