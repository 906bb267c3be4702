/*
 * Holds three providers and, for each injectMembers call, gets one value from each and stores it
 * in a LanguageFragment. The base field is set through DaggerFragment_MembersInjector, the
 * fragment counterpart of the activity helper. The constructor and create only save the providers;
 * the two static inject methods set one field each.
 */
package com.privetix.screens.profile.fragments.languagefrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing LanguageFragment: the base-class android injector first, then
 * viewmodelFactory and preferences.
 */
public final class LanguageFragment_MembersInjector implements MembersInjector<LanguageFragment> {
  /**
   * Yields the DispatchingAndroidInjector that the DaggerFragment base keeps for injecting child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> preferencesProvider;

  public LanguageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> preferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LanguageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> preferencesProvider) {
    return new LanguageFragment_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LanguageFragment instance) {
    // The three writes run in sequence, so a provider that throws leaves the later fields unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectViewmodelFactory(LanguageFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectPreferences(LanguageFragment instance,
      MovieTimePreferences preferences) {
    // Writes the field with no null check; the field has to be visible to this package.
    instance.preferences = preferences;
  }
}
