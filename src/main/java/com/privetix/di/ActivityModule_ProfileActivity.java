/*
 * Registers an injector factory for MTProfileActivity, so dagger.android can inject that activity
 * through its own subcomponent. The subcomponent installs ProfileModule, and the map entry is
 * keyed by the activity's class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.profile.MTProfileActivity;
import com.privetix.screens.profile.ProfileModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ProfileActivity.MTProfileActivitySubcomponent.class)
public abstract class ActivityModule_ProfileActivity {
    /**
     * The private constructor keeps the module from being instantiated, since it holds only
     * abstract bindings.
     */
    private ActivityModule_ProfileActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MTProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTProfileActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = {ProfileModule.class})
    public interface MTProfileActivitySubcomponent extends AndroidInjector<MTProfileActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTProfileActivity> {}
    }
}
