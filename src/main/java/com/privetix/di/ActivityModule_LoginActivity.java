/*
 * Registers a dagger.android injector factory for MTLoginActivity. Its subcomponent installs
 * MTLoginModule and uses the ActivityScoped scope.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.login.MTLoginActivity;
import com.privetix.screens.login.MTLoginModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_LoginActivity.MTLoginActivitySubcomponent.class)
public abstract class ActivityModule_LoginActivity {
  private ActivityModule_LoginActivity() {}

  /**
   * Contributes the subcomponent factory to the class-keyed injector map, where it is looked up by
   * MTLoginActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MTLoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTLoginActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = MTLoginModule.class)
  public interface MTLoginActivitySubcomponent
      extends AndroidInjector<MTLoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTLoginActivity> {}
  }
}
