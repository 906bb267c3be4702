/*
 * Creates ContentViewModel objects for Dagger: get fetches a Repositories from the stored provider
 * on each call and passes it to newInstance, which calls the constructor, so every call returns a
 * separate view model.
 */
package com.privetix.screens.content;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ContentViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ContentViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static ContentViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ContentViewModel_Factory(repositoriesProvider);
  }

  /**
   * Lets callers that already hold a Repositories build the view model directly.
   */
  public static ContentViewModel newInstance(Repositories repositories) {
    return new ContentViewModel(repositories);
  }
}
