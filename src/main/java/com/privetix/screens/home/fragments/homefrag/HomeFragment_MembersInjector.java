/*
 * Fills the injectable fields of a HomeFragment from three Dagger providers. The constructor or
 * create stores the providers, and each injectMembers call takes one value from every provider and
 * assigns it. The Android injector goes through the DaggerFragment helper, and the view model
 * factory and preferences go through this class's own static setters.
 */
package com.privetix.screens.home.fragments.homefrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Supplies the DispatchingAndroidInjector that the base fragment uses to inject child objects.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new HomeFragment_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The androidInjector field is declared in DaggerFragment, so it is set through that class's
    // helper rather than here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  /**
   * Can be called directly with a ready factory, which bypasses the stored providers.
   */
  public static void injectViewmodelFactory(HomeFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Direct assignment needs the fragment field to be non-private, and null is stored as is.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(HomeFragment instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
