/*
 * Binds PlayerViewModel into a Dagger multibound map of ViewModels, keyed by its class through
 * ViewModelKey.
 */
package com.privetix.screens.player

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PlayerModule {
    @Binds
    @IntoMap
    @ViewModelKey(PlayerViewModel::class)
    abstract fun foodModule(viewModel: PlayerViewModel): ViewModel
}
