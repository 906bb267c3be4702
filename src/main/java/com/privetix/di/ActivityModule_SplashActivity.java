/*
 * Registers SplashActivity with Dagger's Android injection. The module declares a subcomponent
 * bound to SplashModule and puts that subcomponent's factory into the injector-factory map, keyed
 * by activity class. Injecting a SplashActivity therefore builds a fresh graph for that activity.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.splash.SplashActivity;
import com.privetix.screens.splash.SplashModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityModule_SplashActivity {
    /**
     * Never instantiated, since Dagger only reads the abstract binding.
     */
    private ActivityModule_SplashActivity() {}

    /**
     * SplashActivity is looked up by its class; without this entry its injection fails at run
     * time.
     */
    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = SplashModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashActivity> {}
    }
}
