/*
 * Dagger module that binds TicketSummaryViewModel into the multibound ViewModel map under its
 * class key.
 */
package com.privetix.screens.ticket_summary

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class TicketSummaryModule {
    @Binds
    @ViewModelKey(TicketSummaryViewModel::class)
    @IntoMap
    abstract fun foodModule(viewModel: TicketSummaryViewModel): ViewModel
}
