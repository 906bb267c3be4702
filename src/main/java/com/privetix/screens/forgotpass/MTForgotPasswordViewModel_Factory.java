/*
 * Creates MTForgotPasswordViewModel objects for Dagger: get reads a Repositories from the stored
 * provider on every call and passes it to newInstance, which runs the constructor, so each get
 * returns a separate view model instance.
 */
package com.privetix.screens.forgotpass;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MTForgotPasswordViewModel_Factory implements Factory<MTForgotPasswordViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTForgotPasswordViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTForgotPasswordViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static MTForgotPasswordViewModel_Factory create(
      Provider<Repositories> repositoriesProvider) {
    return new MTForgotPasswordViewModel_Factory(repositoriesProvider);
  }

  /**
   * Builds the view model directly when a Repositories is already in hand, with no provider
   * involved.
   */
  public static MTForgotPasswordViewModel newInstance(Repositories repositories) {
    return new MTForgotPasswordViewModel(repositories);
  }
}
