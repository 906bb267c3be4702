/*
 * Sets the injectable fields of an MTOffersActivity from three providers kept since construction.
 * injectMembers asks each provider for a value when it runs and assigns the results in a fixed
 * order: the Android injector through the shared DaggerAppCompatActivity helper, then the
 * view-model factory, then the preferences object. The static inject methods each write one field
 * from a value the caller already holds, so no provider is needed.
 */
package com.privetix.screens.offerdetails;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTOffersActivity_MembersInjector implements MembersInjector<MTOffersActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  public MTOffersActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTOffersActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTOffersActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTOffersActivity instance) {
    // Each get() runs on every injectMembers call, so whether the activity receives a shared or a
    // fresh object depends on how each provider is bound.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTOffersActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // A plain field assignment: it replaces any earlier value, and the target field cannot be
    // private for this to compile.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTOffersActivity instance,
      MovieTimePreferences mtPrefrences) {
    instance.mtPrefrences = mtPrefrences;
  }
}
