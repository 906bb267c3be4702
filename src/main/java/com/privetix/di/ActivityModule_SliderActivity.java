/*
 * Makes SliderActivity injectable through dagger.android. The nested activity-scoped subcomponent
 * installs SliderScreenModule, and its factory is bound into the injector map under
 * SliderActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.slider.SliderActivity;
import com.privetix.screens.slider.SliderScreenModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SliderActivity.SliderActivitySubcomponent.class)
public abstract class ActivityModule_SliderActivity {
    private ActivityModule_SliderActivity() {}

    @Binds
    @IntoMap
    @ClassKey(SliderActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SliderActivitySubcomponent.Factory builder);

    /**
     * The subcomponent is listed in this module's subcomponents attribute. Installing the module
     * in a parent component is what makes this subcomponent and its factory available there.
     */
    @ActivityScoped
    @Subcomponent(modules = SliderScreenModule.class)
    public interface SliderActivitySubcomponent extends AndroidInjector<SliderActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SliderActivity> {}
    }
}
