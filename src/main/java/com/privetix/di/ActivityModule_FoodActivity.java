/*
 * Registers a dagger.android injector factory for MTFoodActivity. Its subcomponent installs
 * FoodModule and is scoped with ActivityScoped.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.food.FoodModule;
import com.privetix.screens.food.MTFoodActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_FoodActivity.MTFoodActivitySubcomponent.class)
public abstract class ActivityModule_FoodActivity {
  private ActivityModule_FoodActivity() {}

  /**
   * Inserts the factory into the map of injector factories keyed by class. The dispatching
   * injector finds it through MTFoodActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MTFoodActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTFoodActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = FoodModule.class)
  public interface MTFoodActivitySubcomponent
      extends AndroidInjector<MTFoodActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTFoodActivity> {}
  }
}
