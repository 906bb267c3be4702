/*
 * Puts QuickBiteViewModel into Dagger's ViewModel map under its class key, so the injected
 * ViewModelProvider.Factory can create it.
 */
package com.privetix.screens.quickbite

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class QuickBiteModule {
    @Suppress("UNUSED")
    @ViewModelKey(QuickBiteViewModel::class)
    @Binds
    @IntoMap
    abstract fun foodModule(viewModel: QuickBiteViewModel): ViewModel
}
