/*
 * Builds MTRegisterViewModel instances for Dagger from a Repositories provider. get() resolves the
 * provider and hands the result to newInstance, which calls the constructor, so every get() yields
 * a distinct view model.
 */
package com.privetix.screens.register;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MTRegisterViewModel_Factory implements Factory<MTRegisterViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTRegisterViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTRegisterViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static MTRegisterViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new MTRegisterViewModel_Factory(repositoriesProvider);
  }

  /**
   * Lets a caller that already holds a Repositories skip the provider entirely.
   */
  public static MTRegisterViewModel newInstance(Repositories repositories) {
    return new MTRegisterViewModel(repositories);
  }
}
