/*
 * Registers each screen activity with dagger.android so that it can receive injected dependencies.
 * Every abstract method is only a declaration. Through @ContributesAndroidInjector, Dagger
 * generates a subcomponent for the returned activity type, built with the listed screen module.
 * AppComponent installs this module, so those subcomponents are children of the application graph
 * and can use its bindings. Each subcomponent carries @ActivityScoped, so scoped bindings in its
 * modules live once per injected activity instance.
 */
package com.privetix.di

import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.cinema.CinemaModule
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.commingsoon.ComingSoonModule
import com.privetix.screens.commingsoon.MTComingSoonActivity
import com.privetix.screens.contactus.ContactModule
import com.privetix.screens.contactus.MTContactActivity
import com.privetix.screens.content.ContentModule
import com.privetix.screens.content.MTContentActivity
import com.privetix.screens.food.FoodModule
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.forgotpass.MTForgotPasswordActivity
import com.privetix.screens.forgotpass.MTForgotPasswordModule
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.home.MTHomeModule
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.location.MTLocationModule
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.login.MTLoginModule
import com.privetix.screens.loginotp.MTLoginWithOtpActivity
import com.privetix.screens.loginotp.MTLoginWithOtpModule
import com.privetix.screens.moviedetails.MTMovieDetailsActivity
import com.privetix.screens.moviedetails.MovieDetailsModule
import com.privetix.screens.offerdetails.MTOffersActivity
import com.privetix.screens.offerdetails.OfferDetailsModule
import com.privetix.screens.payment.MTPaymentActivity
import com.privetix.screens.payment.PaymentModule
import com.privetix.screens.profile.MTEditProfileActivity
import com.privetix.screens.profile.MTProfileActivity
import com.privetix.screens.profile.ProfileModule
import com.privetix.screens.quickbite.QuickBiteActivity
import com.privetix.screens.quickbite.QuickBiteModule
import com.privetix.screens.register.MTRegisterActivity
import com.privetix.screens.register.MTRegisterModule
import com.privetix.screens.scanner.MTScannerActivity
import com.privetix.screens.scanner.ScannerModule
import com.privetix.screens.search.MTSearchActivity
import com.privetix.screens.search.SearchModule
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.screens.seatlayout.SeatLayoutModule
import com.privetix.screens.selectcity.MTSelectCityActivity
import com.privetix.screens.selectcity.MTSelectCityModule
import com.privetix.screens.showtime.MTShowTimeActivity
import com.privetix.screens.showtime.ShowTimeModule
import com.privetix.screens.slider.SliderActivity
import com.privetix.screens.slider.SliderScreenModule
import com.privetix.screens.splash.SplashActivity
import com.privetix.screens.splash.SplashModule
import com.privetix.screens.ticket.MTTicketActivity
import com.privetix.screens.ticket.TicketModule
import com.privetix.screens.ticket.TicketQRCodeActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import com.privetix.screens.ticket_summary.TicketSummaryModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The class is abstract because Dagger only reads these method signatures and never creates an
 * instance.
 */
@Module
abstract class ActivityModule {

    /**
     * Splash comes first, but the order has no effect, because Dagger makes one injector for each
     * method wherever it appears.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [SplashModule::class])
    abstract fun splashActivity(): SplashActivity

    /**
     * A module named in modules is visible only inside this activity's subcomponent and not to the
     * other activities.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [SliderScreenModule::class])
    abstract fun sliderActivity(): SliderActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTLoginModule::class])
    abstract fun loginActivity(): MTLoginActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTLoginWithOtpModule::class])
    abstract fun loginWithOtpActivity(): MTLoginWithOtpActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTRegisterModule::class])
    abstract fun registerActivity(): MTRegisterActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTForgotPasswordModule::class])
    abstract fun forgotPasswordActivity(): MTForgotPasswordActivity

    /**
     * Any dependency that the home activity requests must be provided by MTHomeModule, AppModule,
     * ViewModelModule or the application instance bound in AppComponent.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTHomeModule::class])
    abstract fun homeActivity(): MTHomeActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MovieDetailsModule::class])
    abstract fun movieDetailsActivity(): MTMovieDetailsActivity

    /**
     * Dagger keys the injector on the return type, so the method name need not match the class.
     * Two methods returning the same activity type would give a duplicate binding.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [CinemaModule::class])
    abstract fun cinemaSessionActivity(): MTCinemaActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTSelectCityModule::class])
    abstract fun selectCityActivity(): MTSelectCityActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ProfileModule::class])
    abstract fun profileActivity(): MTProfileActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ProfileModule::class])
    abstract fun editProfileActivity(): MTEditProfileActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ContactModule::class])
    abstract fun contactActivity(): MTContactActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ComingSoonModule::class])
    abstract fun comingSoonActivity(): MTComingSoonActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [OfferDetailsModule::class])
    abstract fun offerDetailsActivity(): MTOffersActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ShowTimeModule::class])
    abstract fun showTimeActivity(): MTShowTimeActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SeatLayoutModule::class])
    abstract fun seatLayoutActivity(): MTSeatLayoutActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MTLocationModule::class])
    abstract fun locationActivity(): MTLocationActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [PaymentModule::class])
    abstract fun paymentActivity(): MTPaymentActivity

    /**
     * A modules list can name several classes if a screen needs bindings from more than one
     * module.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [TicketSummaryModule::class])
    abstract fun summaryActivity(): MTTicketSummaryActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SearchModule::class])
    abstract fun searchActivity(): MTSearchActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [FoodModule::class])
    abstract fun foodActivity(): MTFoodActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [TicketModule::class])
    abstract fun ticketActivity(): MTTicketActivity

    /**
     * Registration alone does not fill fields. The activity has to request injection through
     * dagger.android, either directly or through a base class.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [ScannerModule::class])
    abstract fun scannerActivity(): MTScannerActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ContentModule::class])
    abstract fun contentActivity(): MTContentActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [QuickBiteModule::class])
    abstract fun quickBiteActivity(): QuickBiteActivity

    /**
     * This shares TicketModule with MTTicketActivity, so both screens get the same bindings, each
     * with its own per-activity instances of any scoped ones.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [TicketModule::class])
    abstract fun ticketQrActivity(): TicketQRCodeActivity

}
