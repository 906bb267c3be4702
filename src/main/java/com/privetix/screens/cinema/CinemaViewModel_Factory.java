/*
 * Builds CinemaViewModel instances for Dagger by fetching a Repositories from repositoriesProvider
 * on each get and passing it through newInstance to the CinemaViewModel constructor.
 */
package com.privetix.screens.cinema;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinemaViewModel_Factory implements Factory<CinemaViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public CinemaViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public CinemaViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static CinemaViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new CinemaViewModel_Factory(repositoriesProvider);
  }

  /**
   * Static, so a caller that already holds a Repositories can build the view model without going
   * through a Provider.
   */
  public static CinemaViewModel newInstance(Repositories repositories) {
    return new CinemaViewModel(repositories);
  }
}
