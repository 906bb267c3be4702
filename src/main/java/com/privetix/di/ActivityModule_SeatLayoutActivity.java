/*
 * Lets dagger.android inject MTSeatLayoutActivity. The nested activity-scoped subcomponent
 * installs SeatLayoutModule, and its factory is added to the injector map keyed by
 * MTSeatLayoutActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.seatlayout.MTSeatLayoutActivity;
import com.privetix.screens.seatlayout.SeatLayoutModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent.class)
public abstract class ActivityModule_SeatLayoutActivity {
    private ActivityModule_SeatLayoutActivity() {}

    /**
     * The return type is AndroidInjector.Factory<?>, so every activity's entry shares one value
     * type in the same map. The key alone tells the entries apart.
     */
    @Binds
    @IntoMap
    @ClassKey(MTSeatLayoutActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTSeatLayoutActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = SeatLayoutModule.class)
    public interface MTSeatLayoutActivitySubcomponent extends AndroidInjector<MTSeatLayoutActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTSeatLayoutActivity> {}
    }
}
