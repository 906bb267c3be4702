/*
 * Keeps one Repositories provider; get asks it each time and hands the result to newInstance, so
 * every get yields a new MTLoginViewModel. newInstance can also be called with a Repositories
 * directly.
 */
package com.privetix.screens.login;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MTLoginViewModel instances from a Repositories provider that the object graph hands in.
 */
public final class MTLoginViewModel_Factory implements Factory<MTLoginViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTLoginViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    // Only stores the provider; no Repositories is fetched until get runs.
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTLoginViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static MTLoginViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new MTLoginViewModel_Factory(repositoriesProvider);
  }

  public static MTLoginViewModel newInstance(Repositories repositories) {
    return new MTLoginViewModel(repositories);
  }
}
