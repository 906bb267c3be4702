/*
 * Hooks MTSelectCityActivity into dagger.android. An activity-scoped subcomponent with
 * MTSelectCityModule is declared, and its factory is bound into the injector map keyed by the
 * activity class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.selectcity.MTSelectCityActivity;
import com.privetix.screens.selectcity.MTSelectCityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent.class)
public abstract class ActivityModule_SelectCityActivity {
    private ActivityModule_SelectCityActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MTSelectCityActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTSelectCityActivitySubcomponent.Factory builder);

    /**
     * The subcomponent sees MTSelectCityModule's bindings plus those of its parent. Scoped objects
     * from MTSelectCityModule live only as long as this subcomponent instance, that is, one
     * injected activity.
     */
    @ActivityScoped
    @Subcomponent(modules = {MTSelectCityModule.class})
    public interface
    MTSelectCityActivitySubcomponent extends AndroidInjector<MTSelectCityActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTSelectCityActivity> {}
    }
}
