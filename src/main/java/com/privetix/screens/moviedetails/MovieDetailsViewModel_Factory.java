/*
 * Builds MovieDetailsViewModel for the object graph. get() asks the held provider for a
 * Repositories on every call and passes it to newInstance, so each call yields a new view model.
 * create wraps a provider, and newInstance serves callers that already hold a Repositories.
 */
package com.privetix.screens.moviedetails;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link MovieDetailsViewModel}.
 */
public final class MovieDetailsViewModel_Factory implements Factory<MovieDetailsViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MovieDetailsViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MovieDetailsViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static MovieDetailsViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new MovieDetailsViewModel_Factory(repositoriesProvider);
  }

  public static MovieDetailsViewModel newInstance(Repositories repositories) {
    return new MovieDetailsViewModel(repositories);
  }
}
