/*
 * Fills the injected fields of a MTForgotPasswordActivity for Dagger, from three providers kept at
 * construction. Each injectMembers call reads every provider once. It stores the Android injector
 * through the DaggerAppCompatActivity helper, then the view model factory, then a
 * MovieTimePreferences object. That last object goes into the activity's field named
 * consultantPreferences, not a field named mtPrefrences. The static inject methods write these
 * fields directly from this class, so the fields cannot be private.
 */
package com.privetix.screens.forgotpass;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTForgotPasswordActivity_MembersInjector implements
    MembersInjector<MTForgotPasswordActivity> {
  /**
   * Handing this injector to DaggerAppCompatActivity_MembersInjector requires
   * MTForgotPasswordActivity to be a DaggerAppCompatActivity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MTForgotPasswordActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MTForgotPasswordActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MTForgotPasswordActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MTForgotPasswordActivity instance) {
    // The providers are read at injection time, so each activity gets the values they return at
    // that moment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectViewmodelFactory(MTForgotPasswordActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  /**
   * Can set the preferences field alone, outside a full injectMembers call.
   */
  public static void injectConsultantPreferences(MTForgotPasswordActivity instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
