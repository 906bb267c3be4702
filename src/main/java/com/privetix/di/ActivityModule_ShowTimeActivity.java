/*
 * Registers MTShowTimeActivity for dagger.android injection. An activity-scoped subcomponent
 * holding ShowTimeModule is declared, and its factory is placed in the injector map under
 * MTShowTimeActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.showtime.MTShowTimeActivity;
import com.privetix.screens.showtime.ShowTimeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent.class)
public abstract class ActivityModule_ShowTimeActivity {
    private ActivityModule_ShowTimeActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MTShowTimeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTShowTimeActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = ShowTimeModule.class)
    public interface MTShowTimeActivitySubcomponent extends AndroidInjector<MTShowTimeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTShowTimeActivity> {}
    }
}
