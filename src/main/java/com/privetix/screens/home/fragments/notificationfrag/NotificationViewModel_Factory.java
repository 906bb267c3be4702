/*
 * Creates NotificationViewModel objects for Dagger. get() pulls a Repositories from its provider
 * and hands it to newInstance, which always constructs a fresh view model rather than reusing one.
 */
package com.privetix.screens.home.fragments.notificationfrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public NotificationViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The repository is fetched at call time, so the factory itself holds no Repositories, only
    // the provider.
    return newInstance(repositoriesProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new NotificationViewModel_Factory(repositoriesProvider);
  }

  public static NotificationViewModel newInstance(Repositories repositories) {
    return new NotificationViewModel(repositories);
  }
}
