/*
 * Registers a dagger.android injector factory for MTCinemaActivity. The activity is then injected
 * through a subcomponent that installs CinemaModule and carries the ActivityScoped scope.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.cinema.CinemaModule;
import com.privetix.screens.cinema.MTCinemaActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent.class)
public abstract class ActivityModule_CinemaSessionActivity {
  private ActivityModule_CinemaSessionActivity() {}

  /**
   * Adds the subcomponent factory to the multibound map under the key MTCinemaActivity.class. A
   * dispatching injector looks it up there by the activity's class.
   */
  @Binds
  @IntoMap
  @ClassKey(MTCinemaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTCinemaActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = CinemaModule.class)
  public interface MTCinemaActivitySubcomponent
      extends AndroidInjector<MTCinemaActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTCinemaActivity> {}
  }
}
