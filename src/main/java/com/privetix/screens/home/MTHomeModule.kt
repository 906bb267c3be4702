/*
 * Registers five home-screen fragments with Dagger so each gets its own generated injector, and
 * binds six view models into a map keyed by their class. Each @Binds @IntoMap entry makes no new
 * factory code: the instance comes from the view model's @Inject constructor and is filed under
 * the class given in @ViewModelKey, so anything that receives that map can find a view model by
 * its class.
 */
package com.privetix.screens.home

import androidx.lifecycle.ViewModel
import com.privetix.di.ViewModelKey
import com.privetix.screens.home.fragments.homefrag.HomeFragViewModel
import com.privetix.screens.home.fragments.homefrag.HomeFragment
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountFragment
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountViewModel
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragViewModel
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragment
import com.privetix.screens.home.fragments.notificationfrag.NotificationFragment
import com.privetix.screens.home.fragments.notificationfrag.NotificationViewModel
import com.privetix.screens.home.fragments.offerfrag.OffersFragment
import com.privetix.screens.home.fragments.offerfrag.OffersViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class MTHomeModule {
    /**
     * ContributesAndroidInjector makes Dagger generate a subcomponent for HomeFragment so that the
     * fragment can be member-injected at runtime; each fragment below follows the same pattern.
     */
    @ContributesAndroidInjector
    abstract fun homeFragment(): HomeFragment

    /**
     * The map key is HomeFragViewModel::class, not the method name; two bindings with the same key
     * in one map fail Dagger's graph validation.
     */
    @ViewModelKey(HomeFragViewModel::class)
    @Binds
    @IntoMap
    abstract fun homefragModule(viewModel: HomeFragViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun myAccountFragment(): MyAccountFragment

    @ViewModelKey(MyAccountViewModel::class)
    @Binds
    @IntoMap
    abstract fun myAccountfragModule(viewModel: MyAccountViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun notificationFragment(): NotificationFragment

    @ViewModelKey(NotificationViewModel::class)
    @Binds
    @IntoMap
    abstract fun notificationfragModule(viewModel: NotificationViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun offersFragment(): OffersFragment

    @ViewModelKey(OffersViewModel::class)
    @Binds
    @IntoMap
    abstract fun offersfragModule(viewModel: OffersViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun mybookingFragment(): MyBookingFragment

    @ViewModelKey(MyBookingFragViewModel::class)
    @Binds
    @IntoMap
    abstract fun mybookingfragModule(viewModel: MyBookingFragViewModel): ViewModel


    /**
     * Unlike the pairs above, this entry has no fragment injector next to it; it still lands in
     * the same class-keyed map.
     */
    @ViewModelKey(MTHomeViewModel::class)
    @Binds
    @IntoMap
    abstract fun selectCityModule(viewModel: MTHomeViewModel): ViewModel
}
