/*
 * Registers ScannerViewModel in Dagger's map of ViewModels under its own class key, so a factory
 * can build it.
 */
package com.privetix.screens.scanner

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ScannerModule{
    @ViewModelKey(ScannerViewModel::class)
    @Binds
    @IntoMap
    abstract fun foodModule(viewModel: ScannerViewModel): ViewModel

}
