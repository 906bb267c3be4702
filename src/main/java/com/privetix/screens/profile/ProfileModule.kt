/*
 * Declares the Dagger bindings for the profile screen. These are injector subcomponents for the
 * three fragment types, plus map entries that bind each profile ViewModel under its class key. The
 * @IntoMap and @ViewModelKey entries all contribute to one multibound map, so each key may appear
 * only once across the graph.
 */
package com.privetix.screens.profile

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import com.privetix.screens.profile.fragments.languagefrag.LanguageFragment
import com.privetix.screens.profile.fragments.languagefrag.LanguageViewModel
import com.privetix.screens.profile.fragments.personalfrag.PersonalFragment
import com.privetix.screens.profile.fragments.personalfrag.PersonalViewModel
import com.privetix.screens.profile.fragments.theatrefrag.TheatreFragment
import com.privetix.screens.profile.fragments.theatrefrag.TheatreViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ProfileModule {
    @ContributesAndroidInjector
    abstract fun personalFragment(): PersonalFragment

    @ContributesAndroidInjector
    abstract fun languageFragment(): LanguageFragment


    @ViewModelKey(PersonalViewModel::class)
    @Binds
    @IntoMap
    abstract fun personalfragModule(viewModel: PersonalViewModel): ViewModel

    @ViewModelKey(LanguageViewModel::class)
    @Binds
    @IntoMap
    abstract fun languagefragModule(viewModel: LanguageViewModel): ViewModel


    @ContributesAndroidInjector
    abstract fun theatreFragment(): TheatreFragment

    @ViewModelKey(TheatreViewModel::class)
    @Binds
    @IntoMap
    abstract fun theatrefragModule(viewModel: TheatreViewModel): ViewModel


    /**
     * foodModule binds ProfileViewModel, the view model that MTProfileActivity obtains through
     * viewModels.
     */
    @ViewModelKey(ProfileViewModel::class)
    @Binds
    @IntoMap
    abstract fun foodModule(viewModel: ProfileViewModel): ViewModel
}
