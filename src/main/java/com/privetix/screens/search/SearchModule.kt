/*
 * Adds SearchViewModel to Dagger's ViewModel map under its class key, so the injected factory in
 * MTSearchActivity can create it.
 */
package com.privetix.screens.search

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SearchModule{
    @ViewModelKey(SearchViewModel::class)
    @Binds
    @IntoMap
    abstract fun foodModule(viewModel: SearchViewModel): ViewModel

}
