/*
 * Registers MovieDetailsViewModel in Dagger's ViewModel multibinding map under its class key, so
 * code injecting that map can look it up by class.
 */
package com.privetix.screens.moviedetails

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MovieDetailsModule {
    @Binds
    @IntoMap
    @ViewModelKey(MovieDetailsViewModel::class)
    abstract fun movieDetailsModule(viewModel: MovieDetailsViewModel): ViewModel
}
