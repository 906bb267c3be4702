/*
 * Supplies Repositories objects to Dagger: get pulls a MovieTimeDataServices from apiProvider and
 * hands it to newInstance, which calls the Repositories constructor.
 */
package com.privetix.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repositories_Factory implements Factory<Repositories> {
  private final Provider<MovieTimeDataServices> apiProvider;

  public Repositories_Factory(Provider<MovieTimeDataServices> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Repositories get() {
    // This factory keeps no instance, so each call builds a new Repositories around whatever the
    // Provider returns.
    return newInstance(apiProvider.get());
  }

  public static Repositories_Factory create(Provider<MovieTimeDataServices> apiProvider) {
    return new Repositories_Factory(apiProvider);
  }

  public static Repositories newInstance(MovieTimeDataServices api) {
    return new Repositories(api);
  }
}
