/*
 * Creates ContactViewModel objects for Dagger: get asks the stored provider for a Repositories and
 * passes it to newInstance, which calls the constructor, so every get call returns a new view
 * model.
 */
package com.privetix.screens.contactus;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ContactViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ContactViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static ContactViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ContactViewModel_Factory(repositoriesProvider);
  }

  /**
   * Lets callers that already hold a Repositories build the view model without a provider.
   */
  public static ContactViewModel newInstance(Repositories repositories) {
    return new ContactViewModel(repositories);
  }
}
