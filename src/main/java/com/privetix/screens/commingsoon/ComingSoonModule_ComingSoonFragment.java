/*
 * Declares a Dagger module that registers a subcomponent for ComingSoonFragment: the bound factory
 * goes into a multibound map keyed by ComingSoonFragment.class, so an AndroidInjector lookup by
 * that class reaches this subcomponent's factory.
 */
package com.privetix.screens.commingsoon;

import com.privetix.screens.commingsoon.fragments.comingfrag.ComingSoonFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent.class)
public abstract class ComingSoonModule_ComingSoonFragment {

  /**
   * The private constructor keeps this abstract module from being instantiated or subclassed from
   * outside.
   */
  private ComingSoonModule_ComingSoonFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ComingSoonFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ComingSoonFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ComingSoonFragmentSubcomponent extends AndroidInjector<ComingSoonFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ComingSoonFragment> {}
  }
}
