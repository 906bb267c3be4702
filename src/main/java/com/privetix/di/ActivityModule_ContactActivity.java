/*
 * Registers a dagger.android injector factory for MTContactActivity. Injection goes through a
 * subcomponent that installs ContactModule.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.contactus.ContactModule;
import com.privetix.screens.contactus.MTContactActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContactActivity.MTContactActivitySubcomponent.class)
public abstract class ActivityModule_ContactActivity {
  private ActivityModule_ContactActivity() {}

  /**
   * Maps MTContactActivity.class to this subcomponent's factory inside the multibound map of
   * injector factories.
   */
  @Binds
  @IntoMap
  @ClassKey(MTContactActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTContactActivitySubcomponent.Factory builder);

  /**
   * Each injected activity gets its own subcomponent instance, so any ActivityScoped binding is
   * shared only within that one activity.
   */
  @ActivityScoped
  @Subcomponent(modules = ContactModule.class)
  public interface MTContactActivitySubcomponent
      extends AndroidInjector<MTContactActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTContactActivity> {}
  }
}
