/*
 * Dagger module that binds MTForgotPasswordViewModel into the ViewModel multibinding map under its
 * class key, where an injected ViewModelProvider.Factory can find it.
 */
package com.privetix.screens.location

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey
import com.privetix.screens.forgotpass.MTForgotPasswordViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MTLocationModule
{
    @ViewModelKey(MTForgotPasswordViewModel::class)
    @Binds
    @IntoMap
    abstract fun splashModule(viewModel: MTForgotPasswordViewModel): ViewModel
}
