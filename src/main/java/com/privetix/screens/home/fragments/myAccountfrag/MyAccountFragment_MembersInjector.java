/*
 * Fills the injectable fields of a MyAccountFragment from three Dagger providers. The constructor
 * or create stores the providers, and each injectMembers call takes one value from every provider.
 * It sets the Android injector through the DaggerFragment helper, then the view model factory and
 * the preferences through this class's static setters.
 */
package com.privetix.screens.home.fragments.myAccountfrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  /**
   * Supplies the preferences object written into the fragment's movieTimePreferences field.
   */
  private final Provider<MovieTimePreferences> movieTimePreferencesProvider;

  public MyAccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> movieTimePreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.movieTimePreferencesProvider = movieTimePreferencesProvider;
  }

  public static MembersInjector<MyAccountFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> movieTimePreferencesProvider) {
    return new MyAccountFragment_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, movieTimePreferencesProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    // The androidInjector field belongs to DaggerFragment, so its own helper assigns it before
    // this class's fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMovieTimePreferences(instance, movieTimePreferencesProvider.get());
  }

  /**
   * Can be called directly with a ready factory, which skips the stored providers.
   */
  public static void injectViewmodelFactory(MyAccountFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMovieTimePreferences(MyAccountFragment instance,
      MovieTimePreferences movieTimePreferences) {
    // Direct field access requires movieTimePreferences to be non-private, and a null argument is
    // stored unchanged.
    instance.movieTimePreferences = movieTimePreferences;
  }
}
