/*
 * Registers a dagger.android injector factory for MTPaymentActivity. Its subcomponent installs
 * PaymentModule and uses the ActivityScoped scope.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.payment.MTPaymentActivity;
import com.privetix.screens.payment.PaymentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent.class)
public abstract class ActivityModule_PaymentActivity {
  private ActivityModule_PaymentActivity() {}

  /**
   * Contributes the subcomponent factory to the class-keyed injector map. A dispatching injector
   * looks it up by MTPaymentActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MTPaymentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTPaymentActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = PaymentModule.class)
  public interface MTPaymentActivitySubcomponent
      extends AndroidInjector<MTPaymentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTPaymentActivity> {}
  }
}
