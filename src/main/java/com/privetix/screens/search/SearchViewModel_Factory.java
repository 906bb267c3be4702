/*
 * Supplies SearchViewModel instances to Dagger. get() resolves the Repositories provider and
 * forwards the value to newInstance, which always constructs a new object, so repeated get() calls
 * never share a view model.
 */
package com.privetix.screens.search;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public SearchViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new SearchViewModel_Factory(repositoriesProvider);
  }

  public static SearchViewModel newInstance(Repositories repositories) {
    return new SearchViewModel(repositories);
  }
}
