/*
 * Supplies the dagger.android injector for MTTicketSummaryActivity. An activity-scoped
 * subcomponent with TicketSummaryModule is declared, and its factory is bound into the injector
 * map under that activity's class.
 */
package com.privetix.di;

import com.privetix.di.scoped.ActivityScoped;
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity;
import com.privetix.screens.ticket_summary.TicketSummaryModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent.class)
public abstract class ActivityModule_SummaryActivity {
    private ActivityModule_SummaryActivity() {}

    /**
     * The key is MTTicketSummaryActivity.class, not a name-derived summary type. It must match the
     * subcomponent's type argument so the dispatching lookup finds this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(MTTicketSummaryActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(MTTicketSummaryActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = {TicketSummaryModule.class})
    public interface MTTicketSummaryActivitySubcomponent
            extends AndroidInjector<MTTicketSummaryActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MTTicketSummaryActivity> {}
    }
}
