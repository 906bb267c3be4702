/*
 * Binds MTForgotPasswordViewModel into Dagger's multibound ViewModel map under its class key, so
 * it can be found by type.
 */
package com.privetix.screens.forgotpass

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MTForgotPasswordModule {

    @Binds
    @IntoMap
    @ViewModelKey(MTForgotPasswordViewModel::class)
    abstract fun splashModule(viewModel: MTForgotPasswordViewModel): ViewModel


}
