/*
 * Sets the injected fields of a ComingSoonFragment: the Android injector owned by the
 * DaggerFragment base, the ViewModelProvider.Factory and the MovieTimePreferences. Each field has
 * its own Provider, stored by the constructor or by create, and injectMembers reads each Provider
 * once and passes the value to the matching static setter, which can also be called alone.
 */
package com.privetix.screens.commingsoon.fragments.comingfrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ComingSoonFragment_MembersInjector
    implements MembersInjector<ComingSoonFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public ComingSoonFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<ComingSoonFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new ComingSoonFragment_MembersInjector(
        androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(ComingSoonFragment instance) {
    // The base fragment's injector is assigned through DaggerFragment_MembersInjector rather than
    // directly, and before this class's own two fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(ComingSoonFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as it is.
   */
  public static void injectConsultantPreferences(ComingSoonFragment instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
