/*
 * Sets the three injected fields of an MTComingSoonActivity: the Android injector owned by the
 * DaggerAppCompatActivity base, the ViewModelProvider.Factory and the MovieTimePreferences. The
 * constructor stores one Provider per field, create simply forwards to it, and injectMembers reads
 * each Provider once and passes the value to the matching static setter. The two static setters
 * can also be used on their own to set one field of an existing activity.
 */
package com.privetix.screens.commingsoon;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTComingSoonActivity_MembersInjector
    implements MembersInjector<MTComingSoonActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MTComingSoonActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTComingSoonActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTComingSoonActivity_MembersInjector(
        androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTComingSoonActivity instance) {
    // The base activity's injector is assigned through its own injector helper before this class's
    // two fields, and each value is fetched only when injection runs.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  /**
   * Plain field assignment with no null check, so the field must be visible from this package.
   */
  public static void injectViewmodelFactory(MTComingSoonActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MTComingSoonActivity instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
