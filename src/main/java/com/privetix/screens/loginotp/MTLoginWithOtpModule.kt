/*
 * Registers MTLoginWithOtpViewModel in Dagger's ViewModel map, keyed by its class, through a
 * @Binds method that needs no body.
 */
package com.privetix.screens.loginotp

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MTLoginWithOtpModule {
    @Binds
    @IntoMap
    @ViewModelKey(MTLoginWithOtpViewModel::class)
    abstract fun otpModule(viewModel: MTLoginWithOtpViewModel): ViewModel
}
