/*
 * Fills the two dependency fields of a slider activity. injectMembers reads the Android injector
 * provider and then the view-model factory provider, and writes the values into the activity in
 * that order, the first through the inherited DaggerAppCompatActivity injector. Unlike the other
 * screens, this activity takes no preferences object.
 */
package com.privetix.screens.slider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SliderActivity_MembersInjector implements MembersInjector<SliderActivity> {
  /**
   * Both providers are read at injection time, once per field per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SliderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SliderActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SliderActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SliderActivity instance) {
    // The inherited injector field is set before the activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SliderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The direct write needs the activity's field to be non-private and in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
