/*
 * Adds FoodViewModel to Dagger's multibound ViewModel map, using its class as the @ViewModelKey
 * entry.
 */
package com.privetix.screens.food

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FoodModule {

    @Binds
    @IntoMap
    @ViewModelKey(FoodViewModel::class)
    abstract fun foodModule(viewModel: FoodViewModel): ViewModel


}
