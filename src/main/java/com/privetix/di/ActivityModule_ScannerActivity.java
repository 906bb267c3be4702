/*
 * Makes MTScannerActivity injectable by dagger.android. An activity-scoped subcomponent with
 * ScannerModule is declared, and its factory is bound into the injector map under
 * MTScannerActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.scanner.MTScannerActivity;
import com.privetix.screens.scanner.ScannerModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ScannerActivity.MTScannerActivitySubcomponent.class)
public abstract class ActivityModule_ScannerActivity {
    private ActivityModule_ScannerActivity() {}

    /**
     * The method has no body. Dagger supplies the nested Factory implementation and exposes it as
     * the map value, widened to AndroidInjector.Factory<?>.
     */
    @Binds
    @IntoMap
    @ClassKey(MTScannerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTScannerActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = ScannerModule.class)
    public interface MTScannerActivitySubcomponent extends AndroidInjector<MTScannerActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTScannerActivity> {}
    }
}
