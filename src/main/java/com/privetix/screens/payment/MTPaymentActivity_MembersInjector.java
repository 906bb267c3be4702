/*
 * Fills the injectable fields of an MTPaymentActivity from the three providers given to the
 * constructor. injectMembers resolves each provider when called and assigns the results in order:
 * the Android injector via the DaggerAppCompatActivity helper, then the view-model factory, then
 * the preferences object. The static inject methods set a single field from a ready value without
 * touching any provider.
 */
package com.privetix.screens.payment;

import androidx.lifecycle.ViewModelProvider;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MTPaymentActivity_MembersInjector implements MembersInjector<MTPaymentActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewmodelFactoryProvider;

  private final Provider<MovieTimePreferences> mtPrefrencesProvider;

  public MTPaymentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.mtPrefrencesProvider = mtPrefrencesProvider;
  }

  public static MembersInjector<MTPaymentActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewmodelFactoryProvider,
      Provider<MovieTimePreferences> mtPrefrencesProvider) {
    return new MTPaymentActivity_MembersInjector(androidInjectorProvider, viewmodelFactoryProvider, mtPrefrencesProvider);
  }

  @Override
  public void injectMembers(MTPaymentActivity instance) {
    // The helper takes a DaggerAppCompatActivity, so MTPaymentActivity must be one; it fills the
    // injector field inherited from that class rather than one declared here.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectMtPrefrences(instance, mtPrefrencesProvider.get());
  }

  public static void injectViewmodelFactory(MTPaymentActivity instance,
      ViewModelProvider.Factory viewmodelFactory) {
    // Direct assignment that overwrites any value already present; the field must be visible from
    // this package.
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectMtPrefrences(MTPaymentActivity instance,
      MovieTimePreferences mtPrefrences) {
    instance.mtPrefrences = mtPrefrences;
  }
}
