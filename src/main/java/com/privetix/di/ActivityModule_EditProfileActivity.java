/*
 * Registers a dagger.android injector factory for MTEditProfileActivity. The activity is injected
 * from a subcomponent that installs ProfileModule and uses the ActivityScoped scope.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.profile.MTEditProfileActivity;
import com.privetix.screens.profile.ProfileModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent.class)
public abstract class ActivityModule_EditProfileActivity {
  private ActivityModule_EditProfileActivity() {}

  /**
   * Binds the subcomponent factory into the multibound injector map under the key
   * MTEditProfileActivity.class. This entry is what lets that activity class be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MTEditProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTEditProfileActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = ProfileModule.class)
  public interface MTEditProfileActivitySubcomponent
      extends AndroidInjector<MTEditProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTEditProfileActivity> {}
  }
}
