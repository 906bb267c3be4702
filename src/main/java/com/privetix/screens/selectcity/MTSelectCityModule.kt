/*
 * Adds MTSelectCityViewModel to Dagger's ViewModel map under its class key; @Binds reuses its
 * @Inject constructor.
 */
package com.privetix.screens.selectcity

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MTSelectCityModule {

    @Binds
    @IntoMap
    @ViewModelKey(MTSelectCityViewModel::class)
    abstract fun selectCityModule(viewModel: MTSelectCityViewModel): ViewModel
}
