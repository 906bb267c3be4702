/*
 * Binds SliderViewModel into Dagger's ViewModel map under its class key, so a map-backed factory
 * can create it.
 */
package com.privetix.screens.slider

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SliderScreenModule {

    @ViewModelKey(SliderViewModel::class)
    @Binds
    @IntoMap
    abstract fun sliderModule(viewModel:SliderViewModel) : ViewModel
}
