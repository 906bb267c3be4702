/*
 * Adds OfferDetailsViewModel to Dagger's ViewModel multibinding map under its class key, so it can
 * be obtained through that map.
 */
package com.privetix.screens.offerdetails

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class OfferDetailsModule {
    @Binds
    @IntoMap
    @ViewModelKey(OfferDetailsViewModel::class)
    abstract fun foodModule(viewModel: OfferDetailsViewModel): ViewModel
}
