/*
 * Builds MyBookingFragViewModel instances for Dagger. get() takes a Repositories from the stored
 * provider and passes it to newInstance, which constructs a new view model on every call.
 */
package com.privetix.screens.home.fragments.mybookingfrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBookingFragViewModel_Factory implements Factory<MyBookingFragViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MyBookingFragViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MyBookingFragViewModel get() {
    // The provider is read on each call rather than once in the constructor, so each view model
    // gets whatever Repositories the provider returns at that moment.
    return newInstance(repositoriesProvider.get());
  }

  public static MyBookingFragViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new MyBookingFragViewModel_Factory(repositoriesProvider);
  }

  public static MyBookingFragViewModel newInstance(Repositories repositories) {
    return new MyBookingFragViewModel(repositories);
  }
}
