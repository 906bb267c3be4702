/*
 * Fills the injectable fields of an MTHomeActivity from three Dagger providers. The constructor or
 * create stores the providers, and each injectMembers call takes one value from every provider and
 * writes it into the activity. The Android injector goes through the DaggerAppCompatActivity
 * helper, and the view model factory and preferences go through this class's two static setters.
 */
package com.privetix.screens.home;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTHomeActivity_MembersInjector implements MembersInjector<MTHomeActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that the base activity uses to inject its fragments.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MTHomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTHomeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTHomeActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTHomeActivity instance) {
    // The androidInjector field belongs to the DaggerAppCompatActivity base class, so it is set
    // through that class's own helper.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  /**
   * Can be called directly with a ready factory, which bypasses the stored providers.
   */
  public static void injectViewmodelFactory(MTHomeActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Direct assignment needs viewmodelFactory to be a non-private field, and a null argument is
    // stored unchanged.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MTHomeActivity instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
