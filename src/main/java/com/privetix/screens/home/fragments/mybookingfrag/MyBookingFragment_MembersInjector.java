/*
 * Fills the injected fields of a MyBookingFragment. injectMembers takes one value from each of
 * three providers and writes it into the fragment. The Android injector goes through Dagger's
 * DaggerFragment helper, while the view model factory and the MovieTimePreferences are assigned
 * directly. The providers are fixed at construction and read again on every injectMembers call, so
 * injecting the same fragment twice overwrites its fields with fresh lookups.
 */
package com.privetix.screens.home.fragments.mybookingfrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MyBookingFragment_MembersInjector implements MembersInjector<MyBookingFragment> {
  /**
   * Its value is handed to the DaggerFragment helper instead of being written to a field declared
   * in MyBookingFragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MyBookingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MyBookingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MyBookingFragment_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MyBookingFragment instance) {
    // That field belongs to the DaggerFragment superclass, so its helper sets it, while the two
    // fields below belong to MyBookingFragment itself.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(MyBookingFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // This is a plain field write from the same package, so viewmodelFactory cannot be private in
    // MyBookingFragment; a null value is stored unchecked.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(MyBookingFragment instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
