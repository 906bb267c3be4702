/*
 * Wires QuickBiteActivity into dagger.android. It declares an activity-scoped subcomponent that
 * installs QuickBiteModule, and binds that subcomponent's factory into the injector map under
 * QuickBiteActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.quickbite.QuickBiteActivity;
import com.privetix.screens.quickbite.QuickBiteModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent.class)
public abstract class ActivityModule_QuickBiteActivity {
    private ActivityModule_QuickBiteActivity() {}

    /**
     * The entry is found by the runtime class of the activity being injected, so the key must be
     * exactly that class. Two entries with the same key fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(QuickBiteActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QuickBiteActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = QuickBiteModule.class)
    public interface QuickBiteActivitySubcomponent extends AndroidInjector<QuickBiteActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuickBiteActivity> {}
    }
}
