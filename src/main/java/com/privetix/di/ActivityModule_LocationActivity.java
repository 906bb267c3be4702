/*
 * Registers a dagger.android injector factory for MTLocationActivity. Injection uses a
 * subcomponent scoped with ActivityScoped that installs MTLocationModule.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.location.MTLocationActivity;
import com.privetix.screens.location.MTLocationModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_LocationActivity.MTLocationActivitySubcomponent.class)
public abstract class ActivityModule_LocationActivity {
  private ActivityModule_LocationActivity() {}

  /**
   * Adds the factory to the injector map keyed by class. MTLocationActivity.class is the key used
   * when that activity is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MTLocationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTLocationActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = MTLocationModule.class)
  public interface MTLocationActivitySubcomponent
      extends AndroidInjector<MTLocationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTLocationActivity> {}
  }
}
