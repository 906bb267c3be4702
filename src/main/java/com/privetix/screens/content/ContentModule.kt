/*
 * Binds ContentViewModel into Dagger's multibound ViewModel map, keyed by its class through
 * @ViewModelKey.
 */
package com.privetix.screens.content

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ContentModule {

    @Binds
    @IntoMap
    @ViewModelKey(ContentViewModel::class)
    abstract fun foodModule(viewModel: ContentViewModel): ViewModel


}
