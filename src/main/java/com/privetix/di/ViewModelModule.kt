/*
 * Exposes OurViewModelFactory wherever a ViewModelProvider.Factory is injected.
 */
package com.privetix.di

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: OurViewModelFactory):ViewModelProvider.Factory
}
