/*
 * Registers a dagger.android injector factory for MTForgotPasswordActivity. Injection goes through
 * a subcomponent that installs MTForgotPasswordModule and carries the ActivityScoped scope.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.forgotpass.MTForgotPasswordActivity;
import com.privetix.screens.forgotpass.MTForgotPasswordModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent.class)
public abstract class ActivityModule_ForgotPasswordActivity {
  private ActivityModule_ForgotPasswordActivity() {}

  /**
   * Contributes this factory to the class-keyed injector map under MTForgotPasswordActivity.class.
   * A dispatching injector uses that class to find the factory.
   */
  @Binds
  @IntoMap
  @ClassKey(MTForgotPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTForgotPasswordActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = MTForgotPasswordModule.class)
  public interface MTForgotPasswordActivitySubcomponent
      extends AndroidInjector<MTForgotPasswordActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTForgotPasswordActivity> {}
  }
}
