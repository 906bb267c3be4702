/*
 * Registers TheatreFragment with dagger-android: a subcomponent injects TheatreFragment, and its
 * factory is bound into a map keyed by TheatreFragment.class so a DispatchingAndroidInjector can
 * find it.
 */
package com.privetix.screens.profile;

import com.privetix.screens.profile.fragments.theatrefrag.TheatreFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.class)
public abstract class ProfileModule_TheatreFragment {
  private ProfileModule_TheatreFragment() {}

  /**
   * Declares the binding only; the key makes this factory the one chosen for TheatreFragment and
   * no other class.
   */
  @Binds
  @IntoMap
  @ClassKey(TheatreFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TheatreFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TheatreFragmentSubcomponent extends AndroidInjector<TheatreFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TheatreFragment> {}
  }
}
