/*
 * Fills the injected fields of a MTContactActivity for Dagger. The three providers are kept from
 * construction, and injectMembers asks each one for a single value per call. It writes those
 * values in a fixed order: the Android injector through the DaggerAppCompatActivity helper, then
 * the view model factory, then the preferences object. The static inject methods assign the
 * activity's fields directly from this class, so those fields cannot be private.
 */
package com.privetix.screens.contactus;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTContactActivity_MembersInjector
    implements MembersInjector<MTContactActivity> {
  /**
   * Passing this injector to DaggerAppCompatActivity_MembersInjector requires MTContactActivity to
   * be a DaggerAppCompatActivity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  public MTContactActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTContactActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTContactActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTContactActivity instance) {
    // Values are fetched here, at injection time, not in the constructor, so each injected
    // activity gets whatever its provider returns at that moment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTContactActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTContactActivity instance,
      MovieTimePreferences mtPrefrences) {
    instance.mtPrefrences = mtPrefrences;
  }
}
