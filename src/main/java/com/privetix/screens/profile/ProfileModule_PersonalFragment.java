/*
 * Registers PersonalFragment with dagger-android by declaring a subcomponent that injects it and
 * placing that subcomponent's factory in a class-keyed map, which a DispatchingAndroidInjector
 * consults when given a PersonalFragment.
 */
package com.privetix.screens.profile;

import com.privetix.screens.profile.fragments.personalfrag.PersonalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.class)
public abstract class ProfileModule_PersonalFragment {
  /**
   * The private constructor blocks instantiation; the class exists only for its binding
   * declarations.
   */
  private ProfileModule_PersonalFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PersonalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PersonalFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PersonalFragmentSubcomponent extends AndroidInjector<PersonalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PersonalFragment> {}
  }
}
