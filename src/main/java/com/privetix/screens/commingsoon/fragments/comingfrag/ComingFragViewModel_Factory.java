/*
 * Produces ComingFragViewModel instances for Dagger: each get call fetches a Repositories from
 * repositoriesProvider and passes it to newInstance, which calls the view model constructor.
 */
package com.privetix.screens.commingsoon.fragments.comingfrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComingFragViewModel_Factory implements Factory<ComingFragViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ComingFragViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ComingFragViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static ComingFragViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ComingFragViewModel_Factory(repositoriesProvider);
  }

  /**
   * Static, so code holding a Repositories can create the view model directly without a Provider.
   */
  public static ComingFragViewModel newInstance(Repositories repositories) {
    return new ComingFragViewModel(repositories);
  }
}
