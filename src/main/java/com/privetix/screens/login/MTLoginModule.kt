/*
 * Registers MTLoginViewModel in Dagger's ViewModel map, keyed by its class, for lookup by that
 * key.
 */
package com.privetix.screens.login

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MTLoginModule {
    @Binds
    @IntoMap
    @ViewModelKey(MTLoginViewModel::class)
    abstract fun loginModule(viewModel: MTLoginViewModel): ViewModel
}
