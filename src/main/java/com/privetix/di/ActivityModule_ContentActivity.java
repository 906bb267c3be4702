/*
 * Registers a dagger.android injector factory for MTContentActivity. Injection uses a subcomponent
 * scoped with ActivityScoped that installs ContentModule.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.content.ContentModule;
import com.privetix.screens.content.MTContentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContentActivity.MTContentActivitySubcomponent.class)
public abstract class ActivityModule_ContentActivity {
  private ActivityModule_ContentActivity() {}

  /**
   * Contributes the factory to the class-keyed injector map, with MTContentActivity.class as the
   * key a dispatching injector uses to find it.
   */
  @Binds
  @IntoMap
  @ClassKey(MTContentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTContentActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = ContentModule.class)
  public interface MTContentActivitySubcomponent
      extends AndroidInjector<MTContentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTContentActivity> {}
  }
}
