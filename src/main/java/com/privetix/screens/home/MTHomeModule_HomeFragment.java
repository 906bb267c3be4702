/*
 * Declares a Dagger subcomponent for HomeFragment and puts its factory into the map keyed by
 * class. A dispatching Android injector can then find HomeFragment in that map and build the
 * subcomponent that injects it.
 */
package com.privetix.screens.home;

import com.privetix.screens.home.fragments.homefrag.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MTHomeModule_HomeFragment.HomeFragmentSubcomponent.class)
public abstract class MTHomeModule_HomeFragment {
  private MTHomeModule_HomeFragment() {}

  /**
   * Only one factory may use the HomeFragment key, because duplicate map keys are rejected.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
