/*
 * Injects an MTScannerActivity's dependencies through Dagger from three stored providers.
 * injectMembers resolves each provider once per call. It sets the Android injector through the
 * DaggerAppCompatActivity helper first, then the view-model factory, then the preferences object.
 * No state is kept between calls apart from the providers themselves.
 */
package com.privetix.screens.scanner;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTScannerActivity_MembersInjector implements MembersInjector<MTScannerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  /**
   * Holds the providers unresolved; they are first read in injectMembers, which is where a null
   * provider would surface as a NullPointerException.
   */
  public MTScannerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTScannerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTScannerActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTScannerActivity instance) {
    // The superclass field comes first, so the inherited injector is already present when the
    // subclass fields are assigned.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTScannerActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTScannerActivity instance,
      MovieTimePreferences mtPrefrences) {
    // Direct field assignment from another class requires mtPrefrences to be non-private and in
    // this package; the setter is static so it can be called with an already resolved value,
    // without a provider.
    instance.mtPrefrences = mtPrefrences;
  }
}
