/*
 * Registers a subcomponent factory for OffersFragment in the class-keyed map of Android injector
 * factories. When a dispatching injector receives an OffersFragment, it uses this entry to build
 * the subcomponent that injects it.
 */
package com.privetix.screens.home;

import com.privetix.screens.home.fragments.offerfrag.OffersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MTHomeModule_OffersFragment.OffersFragmentSubcomponent.class)
public abstract class MTHomeModule_OffersFragment {
  private MTHomeModule_OffersFragment() {}

  @Binds
  @IntoMap
  @ClassKey(OffersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OffersFragmentSubcomponent.Factory builder);

  /**
   * Each injection creates a fresh subcomponent through this Factory.
   */
  @Subcomponent
  public interface OffersFragmentSubcomponent extends AndroidInjector<OffersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OffersFragment> {}
  }
}
