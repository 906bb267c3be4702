/*
 * Supplies PlayerViewModel instances: get() pulls Repositories from the stored provider and passes
 * it to newInstance, which calls the constructor. create builds this factory from a provider.
 */
package com.privetix.screens.player;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link PlayerViewModel}.
 */
public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public PlayerViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new PlayerViewModel_Factory(repositoriesProvider);
  }

  public static PlayerViewModel newInstance(Repositories repositories) {
    // Each call constructs a new view model; nothing here holds on to it.
    return new PlayerViewModel(repositories);
  }
}
