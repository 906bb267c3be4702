/*
 * Produces slider view models: get() obtains a Repositories from the provider and passes it to
 * newInstance, which calls the constructor, so each call returns a new view model.
 */
package com.privetix.screens.slider;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliderViewModel_Factory implements Factory<SliderViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public SliderViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public SliderViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static SliderViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new SliderViewModel_Factory(repositoriesProvider);
  }

  /**
   * Lets a caller build the view model from a Repositories it already holds.
   */
  public static SliderViewModel newInstance(Repositories repositories) {
    return new SliderViewModel(repositories);
  }
}
