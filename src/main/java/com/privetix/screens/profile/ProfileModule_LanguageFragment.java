/*
 * Registers LanguageFragment with dagger-android: it declares a subcomponent that injects
 * LanguageFragment and binds that subcomponent's factory into a map keyed by the fragment class,
 * where a DispatchingAndroidInjector looks it up.
 */
package com.privetix.screens.profile;

import com.privetix.screens.profile.fragments.languagefrag.LanguageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.class)
public abstract class ProfileModule_LanguageFragment {
  private ProfileModule_LanguageFragment() {}

  /**
   * Abstract with no body: it only declares that the subcomponent factory is the map value for
   * LanguageFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(LanguageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LanguageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LanguageFragmentSubcomponent extends AndroidInjector<LanguageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageFragment> {}
  }
}
