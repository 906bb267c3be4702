/*
 * Stores a provider for each of three fields and, per injectMembers call, asks each one for a
 * value and writes it into the activity. Unlike the login injectors, consultantPreferences is set
 * before viewmodelFactory, which matches the constructor's parameter order. The static inject
 * methods set one field apiece, so a caller can fill one field without the rest.
 */
package com.privetix.screens.moviedetails;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of an MTMovieDetailsActivity that already exists, because the platform, not this
 * code, constructs the activity.
 */
public final class MTMovieDetailsActivity_MembersInjector implements MembersInjector<MTMovieDetailsActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that the DaggerAppCompatActivity base keeps for
   * injecting the fragments it hosts.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  public MTMovieDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
  }

  /**
   * Saves the providers only; no dependency is created until injectMembers runs.
   */
  public static MembersInjector<MTMovieDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider) {
    return new MTMovieDetailsActivity_MembersInjector(androidInjectorProvider, consultantPreferencesProvider, viewmodelFactoryProvider);
  }

  @Override
  public void injectMembers(MTMovieDetailsActivity instance) {
    // The base class's android injector is set first and this activity's own fields after it.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // If a provider throws, the fields after it stay unset.
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
  }

  public static void injectConsultantPreferences(MTMovieDetailsActivity instance,
      MovieTimePreferences consultantPreferences) {
    // Direct field write with no null check, so the field must be visible to this package.
    instance.consultantPreferences = consultantPreferences;
  }

  public static void injectViewmodelFactory(MTMovieDetailsActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }
}
