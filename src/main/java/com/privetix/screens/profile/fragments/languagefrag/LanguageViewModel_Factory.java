/*
 * Creates LanguageViewModel objects for Dagger: get() takes a Repositories from the stored
 * provider and passes it to newInstance, which calls the constructor, so the factory keeps no view
 * model of its own.
 */
package com.privetix.screens.profile.fragments.languagefrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LanguageViewModel instances from a Repositories provider that the object graph hands in.
 */
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public LanguageViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public LanguageViewModel get() {
    // The provider is asked on every call, so nothing is cached here and each get() yields a fresh
    // view model.
    return newInstance(repositoriesProvider.get());
  }

  public static LanguageViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new LanguageViewModel_Factory(repositoriesProvider);
  }

  public static LanguageViewModel newInstance(Repositories repositories) {
    return new LanguageViewModel(repositories);
  }
}
