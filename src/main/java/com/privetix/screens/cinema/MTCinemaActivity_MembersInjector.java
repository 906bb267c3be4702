/*
 * Sets the three injected fields of an MTCinemaActivity: the Android injector held by the
 * DaggerAppCompatActivity base, the view model factory and the preferences object. The constructor
 * stores one Provider per field, create wraps that constructor, and injectMembers pulls a value
 * from each Provider and hands it to the matching static setter. The static setters can also be
 * called alone to set a single field on an existing activity.
 */
package com.privetix.screens.cinema;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTCinemaActivity_MembersInjector implements MembersInjector<MTCinemaActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MTCinemaActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTCinemaActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTCinemaActivity_MembersInjector(
        androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTCinemaActivity instance) {
    // The base class field is set first, then the activity's own two fields, and each get call
    // happens at injection time rather than when this injector is built.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  /**
   * Writes straight to the field with no null check, so the field has to be reachable from this
   * package.
   */
  public static void injectViewmodelFactory(MTCinemaActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MTCinemaActivity instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
