/*
 * Creates FoodViewModel objects for Dagger: get reads a Repositories from the stored provider at
 * call time and passes it to newInstance, which calls the constructor, so every call yields a new
 * view model.
 */
package com.privetix.screens.food;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodViewModel_Factory implements Factory<FoodViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public FoodViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public FoodViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static FoodViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new FoodViewModel_Factory(repositoriesProvider);
  }

  /**
   * Builds the view model directly when a Repositories is already available.
   */
  public static FoodViewModel newInstance(Repositories repositories) {
    return new FoodViewModel(repositories);
  }
}
