/*
 * Creates ComingSoonViewModel instances for Dagger: get asks repositoriesProvider for a
 * Repositories each time and passes it to newInstance, which calls the view model constructor.
 */
package com.privetix.screens.commingsoon;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComingSoonViewModel_Factory implements Factory<ComingSoonViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ComingSoonViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ComingSoonViewModel get() {
    // Nothing is cached here, so every get call yields a new view model.
    return newInstance(repositoriesProvider.get());
  }

  public static ComingSoonViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ComingSoonViewModel_Factory(repositoriesProvider);
  }

  public static ComingSoonViewModel newInstance(Repositories repositories) {
    return new ComingSoonViewModel(repositories);
  }
}
