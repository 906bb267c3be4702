/*
 * Dagger module for the coming-soon screen: it puts ComingSoonViewModel and ComingFragViewModel
 * into the multibound ViewModel map under their class keys, and generates an Android injector so
 * ComingSoonFragment can receive injected dependencies.
 */
package com.privetix.screens.commingsoon

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingFragViewModel
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingSoonFragment

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ComingSoonModule {


    @Binds
    @IntoMap
    @ViewModelKey(ComingSoonViewModel::class)
    abstract fun foodModule(viewModel: ComingSoonViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun comingSoonFragment(): ComingSoonFragment

    @Binds
    @IntoMap
    @ViewModelKey(ComingFragViewModel::class)
    abstract fun comingfragModule(viewModel: ComingFragViewModel): ViewModel

}
