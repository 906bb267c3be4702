/*
 * Creates ScannerViewModel objects for Dagger. get() reads the Repositories provider and passes
 * the value to newInstance, whose constructor call gives a new view model on every request.
 * Nothing is cached here.
 */
package com.privetix.screens.scanner;

import com.privetix.network.Repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  private final Provider<Repositories> repositoriesProvider;

  public ScannerViewModel_Factory(Provider<Repositories> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  @Override
  public ScannerViewModel get() {
    return newInstance(repositoriesProvider.get());
  }

  public static ScannerViewModel_Factory create(Provider<Repositories> repositoriesProvider) {
    return new ScannerViewModel_Factory(repositoriesProvider);
  }

  public static ScannerViewModel newInstance(Repositories repositories) {
    return new ScannerViewModel(repositories);
  }
}
