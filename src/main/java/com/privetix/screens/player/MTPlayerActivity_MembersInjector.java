/*
 * Sets the two injectable fields of an MTPlayerActivity, the view-model factory and the
 * preferences object, from providers stored at construction. Unlike the other activity injectors
 * in this package set, it holds no Android injector provider and never calls the
 * DaggerAppCompatActivity helper, so only these two fields are written. Each provider is asked for
 * its value at the moment injectMembers runs.
 */
package com.privetix.screens.player;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MTPlayerActivity_MembersInjector implements MembersInjector<MTPlayerActivity> {
  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  public MTPlayerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTPlayerActivity> create(
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTPlayerActivity_MembersInjector(viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTPlayerActivity instance) {
    // Each call fetches fresh values from the providers and overwrites both fields.
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTPlayerActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Replaces whatever the field held before; the field cannot be private for this assignment to
    // compile.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTPlayerActivity instance,
      MovieTimePreferences mtPrefrences) {
    instance.mtPrefrences = mtPrefrences;
  }
}
