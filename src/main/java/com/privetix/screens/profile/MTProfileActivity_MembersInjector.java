/*
 * Fills the injectable fields of an MTProfileActivity from three providers given at construction.
 * injectMembers resolves each provider when called and assigns in a fixed order: the Android
 * injector through the DaggerAppCompatActivity helper, then the view-model factory, then the
 * MovieTimePreferences value held in consultantPreferences. The static inject methods write one
 * field from an already resolved value, with no provider involved.
 */
package com.privetix.screens.profile;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTProfileActivity_MembersInjector implements MembersInjector<MTProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MTProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTProfileActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTProfileActivity instance) {
    // Every injectMembers call fetches new values from the providers, so whether objects are
    // shared across activities depends on how each provider is bound.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(MTProfileActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Overwrites any factory already set; the field cannot be private for this to compile.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MTProfileActivity instance,
      MovieTimePreferences consultantPreferences) {
    // The preferences object lands in consultantPreferences, the field name this activity uses for
    // its MovieTimePreferences.
    instance.consultantPreferences = consultantPreferences;
  }
}
