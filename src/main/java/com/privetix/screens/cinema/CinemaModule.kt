/*
 * Dagger module that adds CinemaViewModel to the multibound ViewModel map, keyed by its own class,
 * so it can be looked up by that class.
 */
package com.privetix.screens.cinema

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CinemaModule {


    @Binds
    @IntoMap
    @ViewModelKey(CinemaViewModel::class)
    abstract fun foodModule(viewModel: CinemaViewModel): ViewModel


}
