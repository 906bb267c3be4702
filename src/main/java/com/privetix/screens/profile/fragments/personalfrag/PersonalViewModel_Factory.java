/*
 * Each get() pulls a Repositories from the held provider and constructs a new PersonalViewModel
 * with it, so nothing is cached here. Whether that Repositories is shared depends on the
 * provider's own scope. create is a static shorthand for the constructor, and newInstance skips
 * the provider.
 */
package com.privetix.screens.profile.fragments.personalfrag;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PersonalViewModel instances from a Repositories provider that the object graph hands in.
 */
public final class PersonalViewModel_Factory implements Factory<PersonalViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public PersonalViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public PersonalViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static PersonalViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new PersonalViewModel_Factory(repositoriesProvider);
  }

  public static PersonalViewModel newInstance(Repositories repositories) {
    return new PersonalViewModel(repositories);
  }
}
