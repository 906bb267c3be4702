/*
 * Builds a select-city view model on demand: get() takes a Repositories from the held provider and
 * passes it to newInstance, which calls the constructor, so every get() returns a new view model.
 */
package com.privetix.screens.selectcity;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MTSelectCityViewModel_Factory implements Factory<MTSelectCityViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTSelectCityViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTSelectCityViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static MTSelectCityViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new MTSelectCityViewModel_Factory(repositoriesProvider);
  }

  /**
   * Callable directly with a Repositories already in hand, skipping the provider.
   */
  public static MTSelectCityViewModel newInstance(Repositories repositories) {
    return new MTSelectCityViewModel(repositories);
  }
}
