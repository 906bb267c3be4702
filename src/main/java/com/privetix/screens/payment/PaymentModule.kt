/*
 * Binds PaymentViewModel into a Dagger map of ViewModels keyed by its class, so a factory reading
 * that map can create it.
 */
package com.privetix.screens.payment

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PaymentModule {

    @ViewModelKey(PaymentViewModel::class)
    @Binds
    @IntoMap
    abstract fun foodModule(viewModel: PaymentViewModel): ViewModel
}
