/*
 * Registers a dagger.android injector factory for MTComingSoonActivity. Its subcomponent installs
 * ComingSoonModule and is scoped with ActivityScoped.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.commingsoon.ComingSoonModule;
import com.privetix.screens.commingsoon.MTComingSoonActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent.class)
public abstract class ActivityModule_ComingSoonActivity {
  private ActivityModule_ComingSoonActivity() {}

  /**
   * Puts the subcomponent factory into the class-keyed map of injector factories.
   * MTComingSoonActivity.class is the lookup key used when that activity is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MTComingSoonActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTComingSoonActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = ComingSoonModule.class)
  public interface MTComingSoonActivitySubcomponent
      extends AndroidInjector<MTComingSoonActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTComingSoonActivity> {}
  }
}
