/*
 * Registers a subcomponent factory for MyBookingFragment in the class-keyed map of Android
 * injector factories. When a dispatching injector receives a MyBookingFragment, it uses this entry
 * to build the subcomponent that injects that fragment.
 */
package com.privetix.screens.home;

import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent.class)
public abstract class MTHomeModule_MybookingFragment {
  private MTHomeModule_MybookingFragment() {}

  /**
   * A second binding under the same MyBookingFragment key would make the map binding fail.
   */
  @Binds
  @IntoMap
  @ClassKey(MyBookingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyBookingFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MyBookingFragmentSubcomponent extends AndroidInjector<MyBookingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyBookingFragment> {}
  }
}
