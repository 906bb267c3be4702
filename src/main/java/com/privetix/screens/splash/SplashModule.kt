/*
 * Binds SplashViewModel into the ViewModel map under its class key, so the injected factory can
 * build it.
 */
package com.privetix.screens.splash

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SplashModule {
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun splashModule(viewModel: SplashViewModel): ViewModel
}
