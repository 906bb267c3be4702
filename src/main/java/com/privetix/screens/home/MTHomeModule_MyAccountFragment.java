/*
 * Registers a subcomponent factory for MyAccountFragment in the class-keyed map of Android
 * injector factories. When a dispatching injector receives a MyAccountFragment, it uses this entry
 * to create the subcomponent that fills the fragment's fields.
 */
package com.privetix.screens.home;

import com.privetix.screens.home.fragments.myAccountfrag.MyAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent.class)
public abstract class MTHomeModule_MyAccountFragment {
  private MTHomeModule_MyAccountFragment() {}

  /**
   * The ClassKey value must match the fragment's runtime class exactly for the lookup to succeed.
   */
  @Binds
  @IntoMap
  @ClassKey(MyAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyAccountFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MyAccountFragmentSubcomponent extends AndroidInjector<MyAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyAccountFragment> {}
  }
}
