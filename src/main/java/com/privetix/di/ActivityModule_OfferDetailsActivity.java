/*
 * Registers a dagger.android injector factory for MTOffersActivity. Injection uses a subcomponent
 * that installs OfferDetailsModule and is scoped with ActivityScoped.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.offerdetails.MTOffersActivity;
import com.privetix.screens.offerdetails.OfferDetailsModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent.class)
public abstract class ActivityModule_OfferDetailsActivity {
  private ActivityModule_OfferDetailsActivity() {}

  /**
   * Puts the factory into the multibound injector map under the key MTOffersActivity.class. That
   * key is how a dispatching injector locates it.
   */
  @Binds
  @IntoMap
  @ClassKey(MTOffersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTOffersActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = OfferDetailsModule.class)
  public interface MTOffersActivitySubcomponent
      extends AndroidInjector<MTOffersActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTOffersActivity> {}
  }
}
