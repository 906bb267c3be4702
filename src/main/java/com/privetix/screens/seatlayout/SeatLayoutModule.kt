/*
 * Binds SeatLayoutViewModel into Dagger's ViewModel map, keyed by its class, so a map-driven
 * factory can build it.
 */
package com.privetix.screens.seatlayout

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SeatLayoutModule {

    @Binds
    @IntoMap
    @ViewModelKey(SeatLayoutViewModel::class)
    abstract fun seatLayoutModule(viewModel: SeatLayoutViewModel): ViewModel
}
