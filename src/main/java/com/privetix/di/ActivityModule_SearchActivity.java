/*
 * Registers MTSearchActivity with dagger.android. An activity-scoped subcomponent built from
 * SearchModule is declared, and its factory becomes the map value under the activity's class key.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.search.MTSearchActivity;
import com.privetix.screens.search.SearchModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SearchActivity.MTSearchActivitySubcomponent.class)
public abstract class ActivityModule_SearchActivity {
    private ActivityModule_SearchActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MTSearchActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTSearchActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = SearchModule.class)
    public interface MTSearchActivitySubcomponent extends AndroidInjector<MTSearchActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTSearchActivity> {}
    }
}
