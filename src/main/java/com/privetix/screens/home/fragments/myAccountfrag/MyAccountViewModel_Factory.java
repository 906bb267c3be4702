/*
 * Builds MyAccountViewModel instances for Dagger. get asks the stored Repositories provider for a
 * value and passes it to newInstance, which calls the constructor, and create wraps a provider in
 * a new factory.
 */
package com.privetix.screens.home.fragments.myAccountfrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MyAccountViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // Every call constructs a new view model, because this factory keeps no instance.
    return newInstance(repositoriesProvider.get());
  }

  public static MyAccountViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new MyAccountViewModel_Factory(repositoriesProvider);
  }

  public static MyAccountViewModel newInstance(Repositories repositories) {
    return new MyAccountViewModel(repositories);
  }
}
