/*
 * Saves three providers at construction and reads each one once per injectMembers call, writing
 * the values into an MTLoginWithOtpActivity. Because the constructor stores providers rather than
 * objects, nothing is built until injection runs. create returns the same kind of object as the
 * constructor, and the static inject methods set a single field without touching the others.
 */
package com.privetix.screens.loginotp;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing MTLoginWithOtpActivity: the base-class android injector first, then
 * viewmodelFactory and movieTimePreferences.
 */
public final class MTLoginWithOtpActivity_MembersInjector implements MembersInjector<MTLoginWithOtpActivity> {
  /**
   * Supplies the DispatchingAndroidInjector kept by the DaggerAppCompatActivity base class,
   * through which fragments of this activity get injected.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> movieTimePreferencesProvider;

  public MTLoginWithOtpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> movieTimePreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.movieTimePreferencesProvider = movieTimePreferencesProvider;
  }

  public static MembersInjector<MTLoginWithOtpActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> movieTimePreferencesProvider) {
    return new MTLoginWithOtpActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, movieTimePreferencesProvider);
  }

  @Override
  public void injectMembers(MTLoginWithOtpActivity instance) {
    // The steps run in order, so an exception from one provider leaves the later fields unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMovieTimePreferences(instance, movieTimePreferencesProvider.get());
  }

  public static void injectViewmodelFactory(MTLoginWithOtpActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMovieTimePreferences(MTLoginWithOtpActivity instance,
      MovieTimePreferences movieTimePreferences) {
    // Assigns the field directly with no null check, so the field must be reachable from this
    // package.
    instance.movieTimePreferences = movieTimePreferences;
  }
}
