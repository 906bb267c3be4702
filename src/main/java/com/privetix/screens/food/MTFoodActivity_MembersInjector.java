/*
 * Fills the injected fields of a MTFoodActivity for Dagger, from three providers kept at
 * construction. On each injectMembers call it reads every provider once. It stores the Android
 * injector through the DaggerAppCompatActivity helper, then the view model factory, then the
 * preferences object. The static inject methods assign the activity's fields directly from this
 * class, so those fields cannot be private, and each method can be used alone to set one field.
 */
package com.privetix.screens.food;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTFoodActivity_MembersInjector implements MembersInjector<MTFoodActivity> {
  /**
   * Passing this injector to DaggerAppCompatActivity_MembersInjector requires MTFoodActivity to be
   * a DaggerAppCompatActivity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  public MTFoodActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTFoodActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTFoodActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTFoodActivity instance) {
    // Values come from the providers here rather than at construction, so each activity gets what
    // its provider returns when injection runs.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTFoodActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTFoodActivity instance,
      MovieTimePreferences mtPrefrences) {
    instance.mtPrefrences = mtPrefrences;
  }
}
