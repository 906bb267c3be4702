/*
 * Supplies show-time view models: get() fetches a Repositories from the provider and hands it to
 * newInstance, which constructs the view model, so each call yields a distinct instance.
 */
package com.privetix.screens.showtime;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowTimeViewModel_Factory implements Factory<ShowTimeViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ShowTimeViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ShowTimeViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static ShowTimeViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ShowTimeViewModel_Factory(repositoriesProvider);
  }

  /**
   * Usable without a provider when a Repositories is already available.
   */
  public static ShowTimeViewModel newInstance(Repositories repositories) {
    return new ShowTimeViewModel(repositories);
  }
}
