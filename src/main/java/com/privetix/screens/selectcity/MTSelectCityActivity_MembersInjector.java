/*
 * Fills the dependency fields of a select-city activity after it exists. injectMembers asks each
 * of three held providers for a value and writes it into the activity in a fixed order: first the
 * Android injector on the inherited DaggerAppCompatActivity side, then the view-model factory,
 * then the preferences object. The two static inject methods each do one field write and can be
 * called on their own with a value already in hand.
 */
package com.privetix.screens.selectcity;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTSelectCityActivity_MembersInjector implements MembersInjector<MTSelectCityActivity> {
  /**
   * Providers are kept rather than values, so dependencies are fetched each time injectMembers
   * runs, not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MTSelectCityActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTSelectCityActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTSelectCityActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTSelectCityActivity instance) {
    // The base-class injector runs before the activity's own fields are set, so the inherited part
    // is populated first.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(MTSelectCityActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Direct field assignment from another class works only because the activity field is not
    // private and lives in this same package.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MTSelectCityActivity instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
