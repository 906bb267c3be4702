/*
 * Binds MTRegisterViewModel into the injected ViewModel map under its own class key, so it can be
 * looked up by class.
 */
package com.privetix.screens.register

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MTRegisterModule {
    @Binds
    @IntoMap
    @ViewModelKey(MTRegisterViewModel::class)
    abstract fun registerModule(viewModel: MTRegisterViewModel): ViewModel
}
