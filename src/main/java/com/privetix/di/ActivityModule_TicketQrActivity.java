/*
 * Gives TicketQRCodeActivity its own dagger.android injector. An activity-scoped subcomponent is
 * declared that reuses TicketModule, and its factory is bound into the injector map keyed by
 * TicketQRCodeActivity.class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.ticket.TicketModule;
import com.privetix.screens.ticket.TicketQRCodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent.class)
public abstract class ActivityModule_TicketQrActivity {
    private ActivityModule_TicketQrActivity() {}

    @Binds
    @IntoMap
    @ClassKey(TicketQRCodeActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(TicketQRCodeActivitySubcomponent.Factory builder);

    /**
     * This subcomponent installs the same TicketModule as MTTicketActivity's. Its bindings are
     * resolved again here, so scoped instances are not shared between the two activities.
     */
    @ActivityScoped
    @Subcomponent(modules = {TicketModule.class})
    public interface TicketQRCodeActivitySubcomponent
            extends AndroidInjector<TicketQRCodeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TicketQRCodeActivity> {}
    }
}
