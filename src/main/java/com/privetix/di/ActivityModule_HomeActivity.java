/*
 * Registers a dagger.android injector factory for MTHomeActivity. Its subcomponent installs
 * MTHomeModule and is scoped with ActivityScoped.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.home.MTHomeActivity;
import com.privetix.screens.home.MTHomeModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_HomeActivity.MTHomeActivitySubcomponent.class)
public abstract class ActivityModule_HomeActivity {
  private ActivityModule_HomeActivity() {}

  /**
   * Places the subcomponent factory in the multibound injector map under the key
   * MTHomeActivity.class. A dispatching injector resolves it from there.
   */
  @Binds
  @IntoMap
  @ClassKey(MTHomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTHomeActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = MTHomeModule.class)
  public interface MTHomeActivitySubcomponent
      extends AndroidInjector<MTHomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTHomeActivity> {}
  }
}
