/*
 * Creates splash view models: get() takes a Repositories from the provider and hands it to
 * newInstance, which calls the constructor, so every get() gives a new instance.
 */
package com.privetix.screens.splash;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public SplashViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new SplashViewModel_Factory(repositoriesProvider);
  }

  /**
   * Usable directly when a Repositories is already available, bypassing the provider.
   */
  public static SplashViewModel newInstance(Repositories repositories) {
    return new SplashViewModel(repositories);
  }
}
