/*
 * Registers MTTicketActivity with dagger.android. An activity-scoped subcomponent built from
 * TicketModule is declared, and its factory is bound into the injector map under
 * MTTicketActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.ticket.MTTicketActivity;
import com.privetix.screens.ticket.TicketModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_TicketActivity.MTTicketActivitySubcomponent.class)
public abstract class ActivityModule_TicketActivity {
    private ActivityModule_TicketActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MTTicketActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MTTicketActivitySubcomponent.Factory builder);

    /**
     * TicketModule is also installed by the TicketQRCodeActivity subcomponent. Because scope is
     * per subcomponent instance, the two activities build their scoped objects separately.
     */
    @ActivityScoped
    @Subcomponent(modules = {TicketModule.class})
    public interface MTTicketActivitySubcomponent extends AndroidInjector<MTTicketActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTTicketActivity> {}
    }
}
