/*
 * Sets the injected fields of a PersonalFragment after the platform has built it, because Dagger
 * cannot construct fragments itself. The three providers are stored at construction, and each is
 * asked once per injectMembers call. Each static inject method writes a single field directly, so
 * other Dagger code can set that one field without an injector instance.
 */
package com.privetix.screens.profile.fragments.personalfrag;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing PersonalFragment: the base-class android injector first, then
 * viewmodelFactory and consultantPreferences.
 */
public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  /**
   * Supplies the value for the androidInjector field declared in the DaggerFragment base class,
   * which DaggerFragment_MembersInjector assigns rather than this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public PersonalFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new PersonalFragment_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // The base-class field is set first, then this class's own two; each step is a plain
    // assignment, so none depends on another having run.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(PersonalFragment instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // This is a direct field write, so viewmodelFactory cannot be private in PersonalFragment, and
    // a null passed here is stored as it is.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConsultantPreferences(PersonalFragment instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
