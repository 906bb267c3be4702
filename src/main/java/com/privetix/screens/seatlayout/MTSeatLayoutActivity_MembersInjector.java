/*
 * Injects an MTSeatLayoutActivity with an Android injector, a view-model factory and a preferences
 * object, each taken from its own provider. injectMembers resolves the providers on every call. It
 * fills the inherited DaggerAppCompatActivity field first, through that class's helper, and then
 * the two fields declared on the activity.
 */
package com.privetix.screens.seatlayout;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTSeatLayoutActivity_MembersInjector implements MembersInjector<MTSeatLayoutActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  /**
   * Only records the providers; resolution is deferred to injectMembers, so a null argument here
   * fails later with a NullPointerException rather than at construction.
   */
  public MTSeatLayoutActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTSeatLayoutActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTSeatLayoutActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTSeatLayoutActivity instance) {
    // The inherited injector is set before the subclass fields, so the superclass part of the
    // activity is populated first.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(MTSeatLayoutActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MTSeatLayoutActivity instance,
      MovieTimePreferences consultantPreferences) {
    // Assigns the field directly, which requires consultantPreferences to stay non-private in this
    // package.
    instance.consultantPreferences = consultantPreferences;
  }
}
