/*
 * Gives MTRegisterActivity its own injector. The subcomponent below installs MTRegisterModule, and
 * its factory is bound into the dagger.android map keyed by the activity class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.register.MTRegisterActivity;
import com.privetix.screens.register.MTRegisterModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent.class)
public abstract class ActivityModule_RegisterActivity {
    private ActivityModule_RegisterActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MTRegisterActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(MTRegisterActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = {MTRegisterModule.class})
    public interface MTRegisterActivitySubcomponent
            extends AndroidInjector<MTRegisterActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTRegisterActivity> {}
    }
}
