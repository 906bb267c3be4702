/*
 * Assigns the injectable fields of an MTSearchActivity. Each injectMembers call takes a fresh
 * value from all three stored providers. It sets the Android injector through the
 * DaggerAppCompatActivity helper before its own static setters fill the view-model factory and
 * then mtPrefrences. The static setters can also be used directly with values that are already
 * resolved.
 */
package com.privetix.screens.search;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTSearchActivity_MembersInjector implements MembersInjector<MTSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  /**
   * Keeps the providers without invoking them, so building this injector never triggers dependency
   * creation.
   */
  public MTSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTSearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTSearchActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTSearchActivity instance) {
    // Superclass injection runs before the subclass fields, matching the order in which the
    // activity's class hierarchy declares them.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTSearchActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTSearchActivity instance,
      MovieTimePreferences mtPrefrences) {
    // Plain field write: mtPrefrences must remain accessible from this package, or this assignment
    // stops compiling.
    instance.mtPrefrences = mtPrefrences;
  }
}
