package com.privetix.screens.ticket

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Binds TicketViewModel into Dagger's multibound ViewModel map under its class key, so a map-based
 * factory can build it with its injected Repositories.
 */
@Module
abstract class TicketModule {
    @ViewModelKey(TicketViewModel::class)
    @Binds
    @IntoMap
    abstract fun ticketModule(viewModel: TicketViewModel): ViewModel
}
