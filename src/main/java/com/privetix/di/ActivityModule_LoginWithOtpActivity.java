/*
 * Registers a dagger.android injector factory for MTLoginWithOtpActivity. The activity is injected
 * through a subcomponent that installs MTLoginWithOtpModule and is scoped with ActivityScoped.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.loginotp.MTLoginWithOtpActivity;
import com.privetix.screens.loginotp.MTLoginWithOtpModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent.class)
public abstract class ActivityModule_LoginWithOtpActivity {
  private ActivityModule_LoginWithOtpActivity() {}

  /**
   * Binds the factory into the multibound injector map under MTLoginWithOtpActivity.class. A
   * dispatching injector finds it there by the activity's class.
   */
  @Binds
  @IntoMap
  @ClassKey(MTLoginWithOtpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTLoginWithOtpActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = MTLoginWithOtpModule.class)
  public interface MTLoginWithOtpActivitySubcomponent
      extends AndroidInjector<MTLoginWithOtpActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTLoginWithOtpActivity> {}
  }
}
