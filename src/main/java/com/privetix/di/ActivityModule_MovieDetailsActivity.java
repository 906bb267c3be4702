/*
 * Registers a dagger.android injector factory for MTMovieDetailsActivity. Injection goes through a
 * subcomponent that installs MovieDetailsModule and carries the ActivityScoped scope.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.moviedetails.MTMovieDetailsActivity;
import com.privetix.screens.moviedetails.MovieDetailsModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent.class)
public abstract class ActivityModule_MovieDetailsActivity {
  private ActivityModule_MovieDetailsActivity() {}

  /**
   * Adds this subcomponent factory to the class-keyed map of injector factories.
   * MTMovieDetailsActivity.class is the key a dispatching injector uses to find it.
   */
  @Binds
  @IntoMap
  @ClassKey(MTMovieDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MTMovieDetailsActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = MovieDetailsModule.class)
  public interface MTMovieDetailsActivitySubcomponent
      extends AndroidInjector<MTMovieDetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MTMovieDetailsActivity> {}
  }
}
