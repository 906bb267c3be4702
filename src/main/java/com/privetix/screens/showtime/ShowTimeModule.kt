/*
 * Binds ShowTimeViewModel into Dagger's ViewModel map under its class key, so a map-backed factory
 * can build it.
 */
package com.privetix.screens.showtime

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ShowTimeModule {
    @ViewModelKey(ShowTimeViewModel::class)
    @Binds
    @IntoMap
    abstract fun showTimeModule(viewModel: ShowTimeViewModel): ViewModel
}
