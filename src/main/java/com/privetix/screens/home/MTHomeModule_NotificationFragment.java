/*
 * Registers a subcomponent factory for NotificationFragment in the class-keyed map of Android
 * injector factories. When a dispatching injector is asked to inject a NotificationFragment, it
 * uses this entry to create the subcomponent that fills the fragment's fields.
 */
package com.privetix.screens.home;

import com.privetix.screens.home.fragments.notificationfrag.NotificationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent.class)
public abstract class MTHomeModule_NotificationFragment {
  /**
   * The private constructor stops instantiation, since Dagger reads only the module's annotations
   * and abstract bindings.
   */
  private MTHomeModule_NotificationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NotificationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NotificationFragmentSubcomponent extends AndroidInjector<NotificationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationFragment> {}
  }
}
