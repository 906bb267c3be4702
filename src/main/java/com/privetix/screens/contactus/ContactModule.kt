/*
 * Binds ContactViewModel into the Dagger multibound ViewModel map, keyed by its class through
 * @ViewModelKey.
 */
package com.privetix.screens.contactus

import androidx.lifecycle.ViewModel

import com.privetix.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ContactModule {

    @Binds
    @IntoMap
    @ViewModelKey(ContactViewModel::class)
    abstract fun foodModule(viewModel: ContactViewModel): ViewModel


}
