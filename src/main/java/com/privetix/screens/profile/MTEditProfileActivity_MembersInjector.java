/*
 * Fills the injectable fields of an MTEditProfileActivity from three providers kept since
 * construction. injectMembers resolves every provider when it runs, then assigns in order the
 * Android injector through the DaggerAppCompatActivity helper, the view-model factory, and the
 * preferences object. The static inject methods let a caller set one field from a value it already
 * holds, bypassing the providers.
 */
package com.privetix.screens.profile;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTEditProfileActivity_MembersInjector implements MembersInjector<MTEditProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> preferencesProvider;

  public MTEditProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> preferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MTEditProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> preferencesProvider) {
    return new MTEditProfileActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MTEditProfileActivity instance) {
    // The helper accepts a DaggerAppCompatActivity, so the activity must extend it; the injector
    // field it fills belongs to that parent class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectViewmodelFactory(MTEditProfileActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Plain assignment, replacing any earlier factory; the field must be reachable from this
    // package.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectPreferences(MTEditProfileActivity instance,
      MovieTimePreferences preferences) {
    // Stored under the name preferences, so callers of this method use that name rather than the
    // provider field's.
    instance.preferences = preferences;
  }
}
