/*
 * Completes a TheatreFragment that already exists, since the framework, not Dagger, instantiates
 * fragments. The constructor keeps three providers, and injectMembers pulls one value from each,
 * writing them into the fragment in a fixed order. The public static inject methods each assign a
 * single field, so they can be reused on their own for that field.
 */
package com.privetix.screens.profile.fragments.theatrefrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing TheatreFragment: the base-class android injector first, then
 * viewmodelFactory and preferences.
 */
public final class TheatreFragment_MembersInjector implements MembersInjector<TheatreFragment> {
  /**
   * Holds the injector destined for the androidInjector field of the DaggerFragment base class;
   * DaggerFragment_MembersInjector performs that assignment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> preferencesProvider;

  public TheatreFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> preferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TheatreFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> preferencesProvider) {
    return new TheatreFragment_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TheatreFragment instance) {
    // Inherited field first, then viewmodelFactory and preferences; the fragment should read none
    // of them before this whole method has run.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectViewmodelFactory(TheatreFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectPreferences(TheatreFragment instance,
      MovieTimePreferences preferences) {
    // Assigns the field directly, so preferences must stay visible to this package, and a null
    // argument is kept unchanged.
    instance.preferences = preferences;
  }
}
