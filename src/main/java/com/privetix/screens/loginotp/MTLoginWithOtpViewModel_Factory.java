/*
 * Wraps a single Repositories provider. Each get fetches a Repositories from it and passes it to
 * newInstance, so repeated calls return separate MTLoginWithOtpViewModel objects; newInstance
 * skips the provider when the caller already has one.
 */
package com.privetix.screens.loginotp;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MTLoginWithOtpViewModel instances from a Repositories provider that the object graph hands in.
 */
public final class MTLoginWithOtpViewModel_Factory implements Factory<MTLoginWithOtpViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public MTLoginWithOtpViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    // The provider is only kept here and not called, so building the factory fetches nothing.
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public MTLoginWithOtpViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static MTLoginWithOtpViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new MTLoginWithOtpViewModel_Factory(repositoriesProvider);
  }

  public static MTLoginWithOtpViewModel newInstance(Repositories repositories) {
    return new MTLoginWithOtpViewModel(repositories);
  }
}
