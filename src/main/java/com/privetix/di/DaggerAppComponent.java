/*
 * Builds the app's object graph with Dagger. The root component holds the application, its
 * Context, one shared MovieTimePreferences and the MovieTimeDataServices provider, and registers
 * one subcomponent factory per activity in a map keyed by class. inject(app) places that map,
 * wrapped in a DispatchingAndroidInjector, on MovieTimeApplication. That injector later looks up
 * each activity's class, builds a fresh subcomponent and injects the activity. Each activity
 * subcomponent builds its own Repositories and ViewModel providers from the shared API provider
 * and hands the screen an OurViewModelFactory plus the shared preferences. The home, profile,
 * edit-profile and coming-soon subcomponents add fragment factories to a larger map, so their
 * fragments are injected from the hosting activity's bindings.
 */
package com.privetix.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.privetix.network.MovieTimeDataServices;
import com.privetix.network.Repositories;
import com.privetix.network.Repositories_Factory;
import com.privetix.screens.cinema.CinemaViewModel;
import com.privetix.screens.cinema.CinemaViewModel_Factory;
import com.privetix.screens.cinema.MTCinemaActivity;
import com.privetix.screens.cinema.MTCinemaActivity_MembersInjector;
import com.privetix.screens.commingsoon.ComingSoonModule_ComingSoonFragment;
import com.privetix.screens.commingsoon.ComingSoonViewModel;
import com.privetix.screens.commingsoon.ComingSoonViewModel_Factory;
import com.privetix.screens.commingsoon.MTComingSoonActivity;
import com.privetix.screens.commingsoon.MTComingSoonActivity_MembersInjector;
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingFragViewModel;
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingFragViewModel_Factory;
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingSoonFragment;
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingSoonFragment_MembersInjector;
import com.privetix.screens.contactus.ContactViewModel;
import com.privetix.screens.contactus.ContactViewModel_Factory;
import com.privetix.screens.contactus.MTContactActivity;
import com.privetix.screens.contactus.MTContactActivity_MembersInjector;
import com.privetix.screens.content.ContentViewModel;
import com.privetix.screens.content.ContentViewModel_Factory;
import com.privetix.screens.content.MTContentActivity;
import com.privetix.screens.content.MTContentActivity_MembersInjector;
import com.privetix.screens.food.FoodViewModel;
import com.privetix.screens.food.FoodViewModel_Factory;
import com.privetix.screens.food.MTFoodActivity;
import com.privetix.screens.food.MTFoodActivity_MembersInjector;
import com.privetix.screens.forgotpass.MTForgotPasswordActivity;
import com.privetix.screens.forgotpass.MTForgotPasswordActivity_MembersInjector;
import com.privetix.screens.forgotpass.MTForgotPasswordViewModel;
import com.privetix.screens.forgotpass.MTForgotPasswordViewModel_Factory;
import com.privetix.screens.home.MTHomeActivity;
import com.privetix.screens.home.MTHomeActivity_MembersInjector;
import com.privetix.screens.home.MTHomeModule_HomeFragment;
import com.privetix.screens.home.MTHomeModule_MyAccountFragment;
import com.privetix.screens.home.MTHomeModule_MybookingFragment;
import com.privetix.screens.home.MTHomeModule_NotificationFragment;
import com.privetix.screens.home.MTHomeModule_OffersFragment;
import com.privetix.screens.home.MTHomeViewModel;
import com.privetix.screens.home.MTHomeViewModel_Factory;
import com.privetix.screens.home.fragments.homefrag.HomeFragViewModel;
import com.privetix.screens.home.fragments.homefrag.HomeFragViewModel_Factory;
import com.privetix.screens.home.fragments.homefrag.HomeFragment;
import com.privetix.screens.home.fragments.homefrag.HomeFragment_MembersInjector;
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountFragment;
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountFragment_MembersInjector;
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountViewModel;
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountViewModel_Factory;
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragViewModel;
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragViewModel_Factory;
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragment;
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragment_MembersInjector;
import com.privetix.screens.home.fragments.notificationfrag.NotificationFragment;
import com.privetix.screens.home.fragments.notificationfrag.NotificationFragment_MembersInjector;
import com.privetix.screens.home.fragments.notificationfrag.NotificationViewModel;
import com.privetix.screens.home.fragments.notificationfrag.NotificationViewModel_Factory;
import com.privetix.screens.home.fragments.offerfrag.OffersFragment;
import com.privetix.screens.home.fragments.offerfrag.OffersFragment_MembersInjector;
import com.privetix.screens.home.fragments.offerfrag.OffersViewModel;
import com.privetix.screens.home.fragments.offerfrag.OffersViewModel_Factory;
import com.privetix.screens.location.MTLocationActivity;
import com.privetix.screens.location.MTLocationActivity_MembersInjector;
import com.privetix.screens.login.MTLoginActivity;
import com.privetix.screens.login.MTLoginActivity_MembersInjector;
import com.privetix.screens.login.MTLoginViewModel;
import com.privetix.screens.login.MTLoginViewModel_Factory;
import com.privetix.screens.loginotp.MTLoginWithOtpActivity;
import com.privetix.screens.loginotp.MTLoginWithOtpActivity_MembersInjector;
import com.privetix.screens.loginotp.MTLoginWithOtpViewModel;
import com.privetix.screens.loginotp.MTLoginWithOtpViewModel_Factory;
import com.privetix.screens.moviedetails.MTMovieDetailsActivity;
import com.privetix.screens.moviedetails.MTMovieDetailsActivity_MembersInjector;
import com.privetix.screens.moviedetails.MovieDetailsViewModel;
import com.privetix.screens.moviedetails.MovieDetailsViewModel_Factory;
import com.privetix.screens.offerdetails.MTOffersActivity;
import com.privetix.screens.offerdetails.MTOffersActivity_MembersInjector;
import com.privetix.screens.offerdetails.OfferDetailsViewModel;
import com.privetix.screens.offerdetails.OfferDetailsViewModel_Factory;
import com.privetix.screens.payment.MTPaymentActivity;
import com.privetix.screens.payment.MTPaymentActivity_MembersInjector;
import com.privetix.screens.payment.PaymentViewModel;
import com.privetix.screens.payment.PaymentViewModel_Factory;
import com.privetix.screens.profile.MTEditProfileActivity;
import com.privetix.screens.profile.MTEditProfileActivity_MembersInjector;
import com.privetix.screens.profile.MTProfileActivity;
import com.privetix.screens.profile.MTProfileActivity_MembersInjector;
import com.privetix.screens.profile.ProfileModule_LanguageFragment;
import com.privetix.screens.profile.ProfileModule_PersonalFragment;
import com.privetix.screens.profile.ProfileModule_TheatreFragment;
import com.privetix.screens.profile.ProfileViewModel;
import com.privetix.screens.profile.ProfileViewModel_Factory;
import com.privetix.screens.profile.fragments.languagefrag.LanguageFragment;
import com.privetix.screens.profile.fragments.languagefrag.LanguageFragment_MembersInjector;
import com.privetix.screens.profile.fragments.languagefrag.LanguageViewModel;
import com.privetix.screens.profile.fragments.languagefrag.LanguageViewModel_Factory;
import com.privetix.screens.profile.fragments.personalfrag.PersonalFragment;
import com.privetix.screens.profile.fragments.personalfrag.PersonalFragment_MembersInjector;
import com.privetix.screens.profile.fragments.personalfrag.PersonalViewModel;
import com.privetix.screens.profile.fragments.personalfrag.PersonalViewModel_Factory;
import com.privetix.screens.profile.fragments.theatrefrag.TheatreFragment;
import com.privetix.screens.profile.fragments.theatrefrag.TheatreFragment_MembersInjector;
import com.privetix.screens.profile.fragments.theatrefrag.TheatreViewModel;
import com.privetix.screens.profile.fragments.theatrefrag.TheatreViewModel_Factory;
import com.privetix.screens.quickbite.QuickBiteActivity;
import com.privetix.screens.quickbite.QuickBiteActivity_MembersInjector;
import com.privetix.screens.quickbite.QuickBiteViewModel;
import com.privetix.screens.quickbite.QuickBiteViewModel_Factory;
import com.privetix.screens.register.MTRegisterActivity;
import com.privetix.screens.register.MTRegisterActivity_MembersInjector;
import com.privetix.screens.register.MTRegisterViewModel;
import com.privetix.screens.register.MTRegisterViewModel_Factory;
import com.privetix.screens.scanner.MTScannerActivity;
import com.privetix.screens.scanner.MTScannerActivity_MembersInjector;
import com.privetix.screens.scanner.ScannerViewModel;
import com.privetix.screens.scanner.ScannerViewModel_Factory;
import com.privetix.screens.search.MTSearchActivity;
import com.privetix.screens.search.MTSearchActivity_MembersInjector;
import com.privetix.screens.search.SearchViewModel;
import com.privetix.screens.search.SearchViewModel_Factory;
import com.privetix.screens.seatlayout.MTSeatLayoutActivity;
import com.privetix.screens.seatlayout.MTSeatLayoutActivity_MembersInjector;
import com.privetix.screens.seatlayout.SeatLayoutViewModel;
import com.privetix.screens.seatlayout.SeatLayoutViewModel_Factory;
import com.privetix.screens.selectcity.MTSelectCityActivity;
import com.privetix.screens.selectcity.MTSelectCityActivity_MembersInjector;
import com.privetix.screens.selectcity.MTSelectCityViewModel;
import com.privetix.screens.selectcity.MTSelectCityViewModel_Factory;
import com.privetix.screens.showtime.MTShowTimeActivity;
import com.privetix.screens.showtime.MTShowTimeActivity_MembersInjector;
import com.privetix.screens.showtime.ShowTimeViewModel;
import com.privetix.screens.showtime.ShowTimeViewModel_Factory;
import com.privetix.screens.slider.SliderActivity;
import com.privetix.screens.slider.SliderActivity_MembersInjector;
import com.privetix.screens.slider.SliderViewModel;
import com.privetix.screens.slider.SliderViewModel_Factory;
import com.privetix.screens.splash.SplashActivity;
import com.privetix.screens.splash.SplashActivity_MembersInjector;
import com.privetix.screens.splash.SplashViewModel;
import com.privetix.screens.splash.SplashViewModel_Factory;
import com.privetix.screens.ticket.MTTicketActivity;
import com.privetix.screens.ticket.MTTicketActivity_MembersInjector;
import com.privetix.screens.ticket.TicketQRCodeActivity;
import com.privetix.screens.ticket.TicketViewModel;
import com.privetix.screens.ticket.TicketViewModel_Factory;
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity;
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity_MembersInjector;
import com.privetix.screens.ticket_summary.TicketSummaryViewModel;
import com.privetix.screens.ticket_summary.TicketSummaryViewModel_Factory;
import com.privetix.utils.MovieTimeApplication;
import com.privetix.utils.MovieTimePreferences;
import com.privetix.utils.MovieTimePreferences_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The suppression covers the whole class because every map entry casts a provider of one specific
 * subcomponent Factory or ViewModel to a raw Provider. That cast lets it fit the wider value type
 * the maps declare, and without the suppression each cast would raise a warning.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Holds the exact MovieTimeApplication passed to the Builder. It is the root input:
  // contextAppProvider is derived from it, then the preferences, then the API provider, each in
  // that order in initialize.
  private Provider<MovieTimeApplication> applicationProvider;

  // Context obtained through AppModule from the application. In the code shown, its only consumer
  // is the MovieTimePreferences factory.
  private Provider<Context> contextAppProvider;

  // Wrapped in DoubleCheck, so the first get() builds one MovieTimePreferences and every later
  // get() returns that same object. This holds for every activity and fragment injected through
  // this component, for as long as the component lives.
  private Provider<MovieTimePreferences> movieTimePreferencesProvider;

  // This provider is not wrapped in DoubleCheck. Every activity subcomponent passes it to its own
  // Repositories_Factory, so every Repositories built anywhere in this graph draws its
  // MovieTimeDataServices from this one provider.
  private Provider<MovieTimeDataServices> provideApiProvider;

  // This field and the 26 below each hold a provider for one activity's subcomponent factory. All
  // are assigned in initialize and become the values of the class-keyed injector maps. Those maps
  // are built here and again inside the subcomponents that add fragments.
  private Provider<ActivityModule_SplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_SliderActivity.SliderActivitySubcomponent.Factory> sliderActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_LoginActivity.MTLoginActivitySubcomponent.Factory> mTLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent.Factory> mTLoginWithOtpActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent.Factory> mTRegisterActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent.Factory> mTForgotPasswordActivitySubcomponentFactoryProvider;

  // Keyed under MTLocationActivity in every injector map. The subcomponent it produces is wired
  // with MTForgotPasswordViewModel, as its initialize shows further down.
  private Provider<ActivityModule_LocationActivity.MTLocationActivitySubcomponent.Factory> mTLocationActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent.Factory> mTSelectCityActivitySubcomponentFactoryProvider;

  // Besides serving MTHomeActivity lookups, this provider leads to the subcomponent with the most
  // fragment factories: five, plus a six-entry ViewModel map.
  private Provider<ActivityModule_HomeActivity.MTHomeActivitySubcomponent.Factory> mTHomeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent.Factory> mTMovieDetailsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent.Factory> mTShowTimeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent.Factory> mTSeatLayoutActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_FoodActivity.MTFoodActivitySubcomponent.Factory> mTFoodActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent.Factory> mTTicketSummaryActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent.Factory> mTPaymentActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent.Factory> mTCinemaActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ScannerActivity.MTScannerActivitySubcomponent.Factory> mTScannerActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_TicketActivity.MTTicketActivitySubcomponent.Factory> mTTicketActivitySubcomponentFactoryProvider;

  // The QR-code activity's subcomponent injects only the Android injector, so the factory behind
  // this provider needs no Repositories or ViewModel providers at all.
  private Provider<ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent.Factory> ticketQRCodeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_SearchActivity.MTSearchActivitySubcomponent.Factory> mTSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContentActivity.MTContentActivitySubcomponent.Factory> mTContentActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContactActivity.MTContactActivitySubcomponent.Factory> mTContactActivitySubcomponentFactoryProvider;

  // The profile and edit-profile subcomponents each register the same three fragment types through
  // separate inner classes. A given fragment is therefore served by whichever of the two
  // activities hosts it.
  private Provider<ActivityModule_ProfileActivity.MTProfileActivitySubcomponent.Factory> mTProfileActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent.Factory> mTEditProfileActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent.Factory> mTComingSoonActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent.Factory> mTOffersActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent.Factory> quickBiteActivitySubcomponentFactoryProvider;

  // The constructor is private so that only Builder.build can create the component. Every provider
  // is assigned in initialize before the constructor returns, which is what lets inject be called
  // right after build.
  private DaggerAppComponent(AppModule appModuleParam, MovieTimeApplication applicationParam) {
    initialize(appModuleParam, applicationParam);

  }

  // Entry point for creating the component. The caller must pass the application to the returned
  // builder before calling build, or build fails its requirement check.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new 27-entry map on every call, one key per activity class. No fragment class appears
  // at this level, so the application's injector can resolve activities only.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The capacity of 27 matches the number of put calls exactly. The raw (Provider) casts let a
    // provider of a specific subcomponent Factory stand in for a provider of
    // AndroidInjector.Factory, which is the value type DispatchingAndroidInjector expects.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(27).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SliderActivity.class, (Provider) sliderActivitySubcomponentFactoryProvider).put(MTLoginActivity.class, (Provider) mTLoginActivitySubcomponentFactoryProvider).put(MTLoginWithOtpActivity.class, (Provider) mTLoginWithOtpActivitySubcomponentFactoryProvider).put(MTRegisterActivity.class, (Provider) mTRegisterActivitySubcomponentFactoryProvider).put(MTForgotPasswordActivity.class, (Provider) mTForgotPasswordActivitySubcomponentFactoryProvider).put(MTLocationActivity.class, (Provider) mTLocationActivitySubcomponentFactoryProvider).put(MTSelectCityActivity.class, (Provider) mTSelectCityActivitySubcomponentFactoryProvider).put(MTHomeActivity.class, (Provider) mTHomeActivitySubcomponentFactoryProvider).put(MTMovieDetailsActivity.class, (Provider) mTMovieDetailsActivitySubcomponentFactoryProvider).put(MTShowTimeActivity.class, (Provider) mTShowTimeActivitySubcomponentFactoryProvider).put(MTSeatLayoutActivity.class, (Provider) mTSeatLayoutActivitySubcomponentFactoryProvider).put(MTFoodActivity.class, (Provider) mTFoodActivitySubcomponentFactoryProvider).put(MTTicketSummaryActivity.class, (Provider) mTTicketSummaryActivitySubcomponentFactoryProvider).put(MTPaymentActivity.class, (Provider) mTPaymentActivitySubcomponentFactoryProvider).put(MTCinemaActivity.class, (Provider) mTCinemaActivitySubcomponentFactoryProvider).put(MTScannerActivity.class, (Provider) mTScannerActivitySubcomponentFactoryProvider).put(MTTicketActivity.class, (Provider) mTTicketActivitySubcomponentFactoryProvider).put(TicketQRCodeActivity.class, (Provider) ticketQRCodeActivitySubcomponentFactoryProvider).put(MTSearchActivity.class, (Provider) mTSearchActivitySubcomponentFactoryProvider).put(MTContentActivity.class, (Provider) mTContentActivitySubcomponentFactoryProvider).put(MTContactActivity.class, (Provider) mTContactActivitySubcomponentFactoryProvider).put(MTProfileActivity.class, (Provider) mTProfileActivitySubcomponentFactoryProvider).put(MTEditProfileActivity.class, (Provider) mTEditProfileActivitySubcomponentFactoryProvider).put(MTComingSoonActivity.class, (Provider) mTComingSoonActivitySubcomponentFactoryProvider).put(MTOffersActivity.class, (Provider) mTOffersActivitySubcomponentFactoryProvider).put(QuickBiteActivity.class, (Provider) quickBiteActivitySubcomponentFactoryProvider).build();
  }

  // Creates a new DispatchingAndroidInjector on each call from the class-keyed map and an empty
  // string-keyed map, so lookup happens by class alone and nothing is cached. Activity
  // subcomponents that add no fragments call this outer method directly, so their injector also
  // carries exactly these 27 keys.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Step order matters here. The 27 factory providers capture only this component, so they can
  // safely come first. The last four lines each read a field assigned on the line before, and
  // create receives the field's value at that moment. Moving one of those lines earlier would wire
  // a null provider into the chain.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final MovieTimeApplication applicationParam) {
    // Each get() returns a new factory instance that holds no state of its own. The factory
    // reaches the shared providers through the implicit reference to this component rather than by
    // copying them.
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SplashActivity.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SplashActivity.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };
    this.sliderActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SliderActivity.SliderActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SliderActivity.SliderActivitySubcomponent.Factory get() {
        return new SliderActivitySubcomponentFactory();
      }
    };
    // Follows the same pattern as the two providers above. Every activity factory provider through
    // the end of this method differs only in the factory class it returns.
    this.mTLoginActivitySubcomponentFactoryProvider = new Provider<ActivityModule_LoginActivity.MTLoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_LoginActivity.MTLoginActivitySubcomponent.Factory get() {
        return new MTLoginActivitySubcomponentFactory();
      }
    };
    this.mTLoginWithOtpActivitySubcomponentFactoryProvider = new Provider<ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent.Factory get(
          ) {
        return new MTLoginWithOtpActivitySubcomponentFactory();
      }
    };
    this.mTRegisterActivitySubcomponentFactoryProvider = new Provider<ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent.Factory get() {
        return new MTRegisterActivitySubcomponentFactory();
      }
    };
    this.mTForgotPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent.Factory get(
          ) {
        return new MTForgotPasswordActivitySubcomponentFactory();
      }
    };
    this.mTLocationActivitySubcomponentFactoryProvider = new Provider<ActivityModule_LocationActivity.MTLocationActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_LocationActivity.MTLocationActivitySubcomponent.Factory get() {
        return new MTLocationActivitySubcomponentFactory();
      }
    };
    this.mTSelectCityActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent.Factory get() {
        return new MTSelectCityActivitySubcomponentFactory();
      }
    };
    // The home subcomponent's five fragment factory providers are created when that subcomponent
    // is built, not here, so each home activity instance gets its own set.
    this.mTHomeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_HomeActivity.MTHomeActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_HomeActivity.MTHomeActivitySubcomponent.Factory get() {
        return new MTHomeActivitySubcomponentFactory();
      }
    };
    this.mTMovieDetailsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent.Factory get(
          ) {
        return new MTMovieDetailsActivitySubcomponentFactory();
      }
    };
    this.mTShowTimeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent.Factory get() {
        return new MTShowTimeActivitySubcomponentFactory();
      }
    };
    this.mTSeatLayoutActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent.Factory get() {
        return new MTSeatLayoutActivitySubcomponentFactory();
      }
    };
    this.mTFoodActivitySubcomponentFactoryProvider = new Provider<ActivityModule_FoodActivity.MTFoodActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_FoodActivity.MTFoodActivitySubcomponent.Factory get() {
        return new MTFoodActivitySubcomponentFactory();
      }
    };
    this.mTTicketSummaryActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent.Factory get() {
        return new MTTicketSummaryActivitySubcomponentFactory();
      }
    };
    this.mTPaymentActivitySubcomponentFactoryProvider = new Provider<ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent.Factory get() {
        return new MTPaymentActivitySubcomponentFactory();
      }
    };
    // The cinema factory type is nested in a module named for cinema sessions, while the map key
    // it is paired with is MTCinemaActivity.class.
    this.mTCinemaActivitySubcomponentFactoryProvider = new Provider<ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent.Factory get() {
        return new MTCinemaActivitySubcomponentFactory();
      }
    };
    this.mTScannerActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ScannerActivity.MTScannerActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ScannerActivity.MTScannerActivitySubcomponent.Factory get() {
        return new MTScannerActivitySubcomponentFactory();
      }
    };
    this.mTTicketActivitySubcomponentFactoryProvider = new Provider<ActivityModule_TicketActivity.MTTicketActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_TicketActivity.MTTicketActivitySubcomponent.Factory get() {
        return new MTTicketActivitySubcomponentFactory();
      }
    };
    this.ticketQRCodeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent.Factory get() {
        return new TicketQRCodeActivitySubcomponentFactory();
      }
    };
    this.mTSearchActivitySubcomponentFactoryProvider = new Provider<ActivityModule_SearchActivity.MTSearchActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_SearchActivity.MTSearchActivitySubcomponent.Factory get() {
        return new MTSearchActivitySubcomponentFactory();
      }
    };
    this.mTContentActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContentActivity.MTContentActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContentActivity.MTContentActivitySubcomponent.Factory get() {
        return new MTContentActivitySubcomponentFactory();
      }
    };
    this.mTContactActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContactActivity.MTContactActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContactActivity.MTContactActivitySubcomponent.Factory get() {
        return new MTContactActivitySubcomponentFactory();
      }
    };
    this.mTProfileActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ProfileActivity.MTProfileActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ProfileActivity.MTProfileActivitySubcomponent.Factory get() {
        return new MTProfileActivitySubcomponentFactory();
      }
    };
    this.mTEditProfileActivitySubcomponentFactoryProvider = new Provider<ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent.Factory get() {
        return new MTEditProfileActivitySubcomponentFactory();
      }
    };
    this.mTComingSoonActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent.Factory get() {
        return new MTComingSoonActivitySubcomponentFactory();
      }
    };
    this.mTOffersActivitySubcomponentFactoryProvider = new Provider<ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent.Factory get() {
        return new MTOffersActivitySubcomponentFactory();
      }
    };
    this.quickBiteActivitySubcomponentFactoryProvider = new Provider<ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent.Factory get() {
        return new QuickBiteActivitySubcomponentFactory();
      }
    };
    // InstanceFactory returns the stored application on every get() without creating anything. It
    // must be set before contextAppProvider, which is built from it on the next line.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Derives the Context through AppModule's contextApp binding, using appModuleParam, which is
    // the single AppModule that Builder.build created.
    this.contextAppProvider = AppModule_ContextAppFactory.create(appModuleParam, applicationProvider);
    // DoubleCheck memoizes the preferences: the first get() builds one instance from
    // contextAppProvider and every later get() reuses it. Without the wrap, each injection would
    // go back through MovieTimePreferences_Factory and could receive a different object.
    this.movieTimePreferencesProvider = DoubleCheck.provider(MovieTimePreferences_Factory.create(contextAppProvider));
    // The API provider is built from the memoized preferences provider and is left unwrapped
    // itself. In the code shown, its get() is reached only when an activity subcomponent's
    // Repositories provider is asked for a value.
    this.provideApiProvider = AppModule_ProvideApiFactory.create(appModuleParam, movieTimePreferencesProvider);
  }

  // Call this with the running application before any activity is injected, because activities
  // reach their subcomponents only through the injector stored here.
  @Override
  public void inject(MovieTimeApplication movieTimeApplication) {
    injectMovieTimeApplication(movieTimeApplication);
  }

  // Stores a freshly built 27-entry dispatching injector in the application's androidInjector
  // field. Example: when SplashActivity is later injected, that injector looks up
  // SplashActivity.class and calls splashActivitySubcomponentFactoryProvider.get() for a new
  // factory. It then calls create(activity) and finally inject(activity) on the result.
  private MovieTimeApplication injectMovieTimeApplication(MovieTimeApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Connects the injector map to a per-activity subcomponent. Each create call makes a brand-new
  // SplashActivitySubcomponentImpl, so two launches of the activity never share ViewModel
  // providers.
  private final class SplashActivitySubcomponentFactory implements ActivityModule_SplashActivity.SplashActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SplashActivity.SplashActivitySubcomponent create(SplashActivity activity) {
      // Rejects a null activity with a NullPointerException before any subcomponent state is
      // built.
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  // Splash subcomponent. It owns one Repositories provider and one SplashViewModel provider, both
  // created in its constructor. It gives the activity a view model factory and the app-wide
  // preferences.
  private final class SplashActivitySubcomponentImpl implements ActivityModule_SplashActivity.SplashActivitySubcomponent {
    /**
     * A new Repositories_Factory is created for each subcomponent instance, fed by the outer
     * provideApiProvider. Nothing here memoizes it.
     */
    private Provider<Repositories> repositoriesProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * The activity is passed to initialize but never read there. The subcomponent's bindings
     * depend only on the outer component's providers.
     */
    private SplashActivitySubcomponentImpl(SplashActivity splashActivity) {

      initialize(splashActivity);
    }

    /**
     * Only SplashViewModel is bound, so the factory handed to the activity holds a single
     * class-to-provider entry. A singleton map suffices because there is only one entry.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SplashViewModel.class, (Provider) splashViewModelProvider);
    }

    /**
     * Builds a new OurViewModelFactory over a new map on each call. The activity keeps whichever
     * instance injectSplashActivity passes it.
     */
    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Repositories must be assigned first, because SplashViewModel_Factory.create captures
     * whatever value the field holds at that moment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivity splashActivity) {
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.splashViewModelProvider = SplashViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Sets three members in order. First the Android injector, which is the outer 27-entry one
     * because this subcomponent adds no fragments. Then the view model factory, then the memoized
     * preferences, which is the same object every screen that takes preferences receives.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      SplashActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      // The member is named injectConsultantPreferences on this activity, but the value is the
      // single MovieTimePreferences held by the root component.
      SplashActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Slider factory. Like every activity factory here, it null-checks the activity and returns a
  // new subcomponent on each call.
  private final class SliderActivitySubcomponentFactory implements ActivityModule_SliderActivity.SliderActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SliderActivity.SliderActivitySubcomponent create(SliderActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SliderActivitySubcomponentImpl(activity);
    }
  }

  // Slider subcomponent. It has the same Repositories-to-ViewModel chain as the splash screen, but
  // its activity receives no preferences.
  private final class SliderActivitySubcomponentImpl implements ActivityModule_SliderActivity.SliderActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<SliderViewModel> sliderViewModelProvider;

    private SliderActivitySubcomponentImpl(SliderActivity sliderActivity) {

      // As with every activity subcomponent, the constructor does nothing but delegate to
      // initialize, so the providers exist before inject can run.
      initialize(sliderActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // SliderViewModel is the sole key, so the slider's factory can supply that one class only.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SliderViewModel.class, (Provider) sliderViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SliderActivity sliderActivity) {
      // Repositories is created before SliderViewModel_Factory captures it, the same ordering rule
      // as in the splash subcomponent.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.sliderViewModelProvider = SliderViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(SliderActivity activity) {
      injectSliderActivity(activity);
    }

    /**
     * Injects only two members: the outer Android injector and the view model factory. Unlike most
     * screens, the slider does not receive MovieTimePreferences through injection.
     */
    private SliderActivity injectSliderActivity(SliderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      SliderActivity_MembersInjector.injectViewModelFactory(instance, getOurViewModelFactory());
      return instance;
    }
  }

  // Login factory: a null-checked create that yields one new subcomponent per activity instance.
  private final class MTLoginActivitySubcomponentFactory implements ActivityModule_LoginActivity.MTLoginActivitySubcomponent.Factory {
    @Override
    public ActivityModule_LoginActivity.MTLoginActivitySubcomponent create(MTLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTLoginActivitySubcomponentImpl(activity);
    }
  }

  // Login subcomponent, binding MTLoginViewModel over its own Repositories provider.
  private final class MTLoginActivitySubcomponentImpl implements ActivityModule_LoginActivity.MTLoginActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<MTLoginViewModel> mTLoginViewModelProvider;

    private MTLoginActivitySubcomponentImpl(MTLoginActivity mTLoginActivity) {

      initialize(mTLoginActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // MTLoginViewModel is the only key, so the login screen's factory supplies that one
      // ViewModel class.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MTLoginViewModel.class, (Provider) mTLoginViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTLoginActivity mTLoginActivity) {
      // Repositories is created before the ViewModel provider that captures it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.mTLoginViewModelProvider = MTLoginViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTLoginActivity activity) {
      injectMTLoginActivity(activity);
    }

    /**
     * Here the preferences arrive through injectMovieTimePreferences, the member name this
     * activity uses. The value is the same memoized instance given to every screen that takes
     * preferences.
     */
    private MTLoginActivity injectMTLoginActivity(MTLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTLoginActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTLoginActivity_MembersInjector.injectMovieTimePreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Factory for the one-time-password login screen. It null-checks the activity and creates a new
  // subcomponent each time.
  private final class MTLoginWithOtpActivitySubcomponentFactory implements ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent.Factory {
    @Override
    public ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent create(
        MTLoginWithOtpActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTLoginWithOtpActivitySubcomponentImpl(activity);
    }
  }

  // OTP login subcomponent, whose single bound ViewModel is MTLoginWithOtpViewModel.
  private final class MTLoginWithOtpActivitySubcomponentImpl implements ActivityModule_LoginWithOtpActivity.MTLoginWithOtpActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<MTLoginWithOtpViewModel> mTLoginWithOtpViewModelProvider;

    private MTLoginWithOtpActivitySubcomponentImpl(MTLoginWithOtpActivity mTLoginWithOtpActivity) {

      initialize(mTLoginWithOtpActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, so the OTP screen's factory serves MTLoginWithOtpViewModel and nothing else.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MTLoginWithOtpViewModel.class, (Provider) mTLoginWithOtpViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTLoginWithOtpActivity mTLoginWithOtpActivity) {
      // Same two-step order as the other screens: Repositories first, then the ViewModel provider
      // built on it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.mTLoginWithOtpViewModelProvider = MTLoginWithOtpViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTLoginWithOtpActivity activity) {
      injectMTLoginWithOtpActivity(activity);
    }

    /**
     * Like the login screen, this activity takes preferences through injectMovieTimePreferences,
     * receiving the shared memoized instance.
     */
    private MTLoginWithOtpActivity injectMTLoginWithOtpActivity(MTLoginWithOtpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTLoginWithOtpActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTLoginWithOtpActivity_MembersInjector.injectMovieTimePreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Registration factory. A null activity fails fast here, before the subcomponent is constructed.
  private final class MTRegisterActivitySubcomponentFactory implements ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent.Factory {
    @Override
    public ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent create(MTRegisterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTRegisterActivitySubcomponentImpl(activity);
    }
  }

  // Registration subcomponent binding MTRegisterViewModel to a fresh Repositories provider.
  private final class MTRegisterActivitySubcomponentImpl implements ActivityModule_RegisterActivity.MTRegisterActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<MTRegisterViewModel> mTRegisterViewModelProvider;

    private MTRegisterActivitySubcomponentImpl(MTRegisterActivity mTRegisterActivity) {

      initialize(mTRegisterActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // MTRegisterViewModel is the only key in the registration screen's factory map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MTRegisterViewModel.class, (Provider) mTRegisterViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTRegisterActivity mTRegisterActivity) {
      // The ViewModel provider captures repositoriesProvider as assigned on the line above, so the
      // two lines cannot swap.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.mTRegisterViewModelProvider = MTRegisterViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTRegisterActivity activity) {
      injectMTRegisterActivity(activity);
    }

    /**
     * Injector first, then factory, then preferences through injectConsultantPreferences. The last
     * is the same shared object used by the splash and home screens.
     */
    private MTRegisterActivity injectMTRegisterActivity(MTRegisterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTRegisterActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTRegisterActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Factory for the forgot-password screen. It follows the same null check and per-call
  // subcomponent creation as the others.
  private final class MTForgotPasswordActivitySubcomponentFactory implements ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent create(
        MTForgotPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTForgotPasswordActivitySubcomponentImpl(activity);
    }
  }

  // Forgot-password subcomponent with a single MTForgotPasswordViewModel binding.
  private final class MTForgotPasswordActivitySubcomponentImpl implements ActivityModule_ForgotPasswordActivity.MTForgotPasswordActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<MTForgotPasswordViewModel> mTForgotPasswordViewModelProvider;

    private MTForgotPasswordActivitySubcomponentImpl(MTForgotPasswordActivity mTForgotPasswordActivity) {

      initialize(mTForgotPasswordActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // MTForgotPasswordViewModel is the lone key here. The same class also keys the location
      // screen's map further down.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MTForgotPasswordViewModel.class, (Provider) mTForgotPasswordViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTForgotPasswordActivity mTForgotPasswordActivity) {
      // Repositories is built from the root API provider, then the forgot-password ViewModel
      // provider is built over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.mTForgotPasswordViewModelProvider = MTForgotPasswordViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTForgotPasswordActivity activity) {
      injectMTForgotPasswordActivity(activity);
    }

    /**
     * Sets the outer 27-entry injector, a fresh view model factory and the shared preferences, in
     * that order.
     */
    private MTForgotPasswordActivity injectMTForgotPasswordActivity(
        MTForgotPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTForgotPasswordActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTForgotPasswordActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Location factory. It creates the subcomponent whose ViewModel binding is the forgot-password
  // one.
  private final class MTLocationActivitySubcomponentFactory implements ActivityModule_LocationActivity.MTLocationActivitySubcomponent.Factory {
    @Override
    public ActivityModule_LocationActivity.MTLocationActivitySubcomponent create(MTLocationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTLocationActivitySubcomponentImpl(activity);
    }
  }

  // Location subcomponent. Its fields and bindings have the same shape as the forgot-password
  // subcomponent.
  private final class MTLocationActivitySubcomponentImpl implements ActivityModule_LocationActivity.MTLocationActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    /**
     * Typed for MTForgotPasswordViewModel: this subcomponent binds that class rather than a
     * location-specific ViewModel.
     */
    private Provider<MTForgotPasswordViewModel> mTForgotPasswordViewModelProvider;

    private MTLocationActivitySubcomponentImpl(MTLocationActivity mTLocationActivity) {

      initialize(mTLocationActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // The location activity's factory therefore holds MTForgotPasswordViewModel as its sole key.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MTForgotPasswordViewModel.class, (Provider) mTForgotPasswordViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTLocationActivity mTLocationActivity) {
      // Builds its own Repositories and MTForgotPasswordViewModel providers. They are separate
      // instances from those in the forgot-password subcomponent.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.mTForgotPasswordViewModelProvider = MTForgotPasswordViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTLocationActivity activity) {
      injectMTLocationActivity(activity);
    }

    /**
     * The location screen receives the outer injector, the factory described above and the shared
     * preferences through injectConsultantPreferences.
     */
    private MTLocationActivity injectMTLocationActivity(MTLocationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTLocationActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTLocationActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // City-selection factory. It null-checks and creates a new subcomponent per activity.
  private final class MTSelectCityActivitySubcomponentFactory implements ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent create(
        MTSelectCityActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTSelectCityActivitySubcomponentImpl(activity);
    }
  }

  // City-selection subcomponent binding MTSelectCityViewModel.
  private final class MTSelectCityActivitySubcomponentImpl implements ActivityModule_SelectCityActivity.MTSelectCityActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<MTSelectCityViewModel> mTSelectCityViewModelProvider;

    private MTSelectCityActivitySubcomponentImpl(MTSelectCityActivity mTSelectCityActivity) {

      initialize(mTSelectCityActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // The single entry means only MTSelectCityViewModel is available through this screen's
      // factory.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MTSelectCityViewModel.class, (Provider) mTSelectCityViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTSelectCityActivity mTSelectCityActivity) {
      // Repositories first, then MTSelectCityViewModel_Factory over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.mTSelectCityViewModelProvider = MTSelectCityViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTSelectCityActivity activity) {
      injectMTSelectCityActivity(activity);
    }

    /**
     * Three injections in the usual order; the preferences value is the root component's memoized
     * instance.
     */
    private MTSelectCityActivity injectMTSelectCityActivity(MTSelectCityActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTSelectCityActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTSelectCityActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Home factory. Each create builds a subcomponent that also creates five fragment factory
  // providers of its own.
  private final class MTHomeActivitySubcomponentFactory implements ActivityModule_HomeActivity.MTHomeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_HomeActivity.MTHomeActivitySubcomponent create(MTHomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTHomeActivitySubcomponentImpl(activity);
    }
  }

  // Home subcomponent. It is the widest here: six ViewModel providers sharing one Repositories
  // provider, plus five fragment subcomponent factories registered in an enlarged injector map.
  private final class MTHomeActivitySubcomponentImpl implements ActivityModule_HomeActivity.MTHomeActivitySubcomponent {
    /**
     * A single Repositories provider feeds all six ViewModel providers below, so the home activity
     * and its fragments draw their Repositories from the same source.
     */
    private Provider<Repositories> repositoriesProvider;

    private Provider<MTHomeViewModel> mTHomeViewModelProvider;

    private Provider<HomeFragViewModel> homeFragViewModelProvider;

    private Provider<MyBookingFragViewModel> myBookingFragViewModelProvider;

    private Provider<OffersViewModel> offersViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<MyAccountViewModel> myAccountViewModelProvider;

    /**
     * This field and the four after it are the fragment factory providers. They are keyed in this
     * subcomponent's injector map, which is larger than the root one.
     */
    private Provider<MTHomeModule_HomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent.Factory> myBookingFragmentSubcomponentFactoryProvider;

    private Provider<MTHomeModule_OffersFragment.OffersFragmentSubcomponent.Factory> offersFragmentSubcomponentFactoryProvider;

    private Provider<MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent.Factory> notificationFragmentSubcomponentFactoryProvider;

    private Provider<MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent.Factory> myAccountFragmentSubcomponentFactoryProvider;

    /**
     * Delegates to initialize, which must finish before the activity or any of its fragments is
     * injected.
     */
    private MTHomeActivitySubcomponentImpl(MTHomeActivity mTHomeActivity) {

      initialize(mTHomeActivity);
    }

    /**
     * Builds a 32-entry map: the same 27 activity keys as the root, plus the five home fragment
     * classes. Example: 27 + 5 = 32, the capacity passed to newMapBuilder.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Re-lists the 27 root activity providers so this injector still resolves activities. It
      // appends HomeFragment, MyBookingFragment, OffersFragment, NotificationFragment and
      // MyAccountFragment, mapped to this subcomponent's own factory providers.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SliderActivity.class, (Provider) sliderActivitySubcomponentFactoryProvider).put(MTLoginActivity.class, (Provider) mTLoginActivitySubcomponentFactoryProvider).put(MTLoginWithOtpActivity.class, (Provider) mTLoginWithOtpActivitySubcomponentFactoryProvider).put(MTRegisterActivity.class, (Provider) mTRegisterActivitySubcomponentFactoryProvider).put(MTForgotPasswordActivity.class, (Provider) mTForgotPasswordActivitySubcomponentFactoryProvider).put(MTLocationActivity.class, (Provider) mTLocationActivitySubcomponentFactoryProvider).put(MTSelectCityActivity.class, (Provider) mTSelectCityActivitySubcomponentFactoryProvider).put(MTHomeActivity.class, (Provider) mTHomeActivitySubcomponentFactoryProvider).put(MTMovieDetailsActivity.class, (Provider) mTMovieDetailsActivitySubcomponentFactoryProvider).put(MTShowTimeActivity.class, (Provider) mTShowTimeActivitySubcomponentFactoryProvider).put(MTSeatLayoutActivity.class, (Provider) mTSeatLayoutActivitySubcomponentFactoryProvider).put(MTFoodActivity.class, (Provider) mTFoodActivitySubcomponentFactoryProvider).put(MTTicketSummaryActivity.class, (Provider) mTTicketSummaryActivitySubcomponentFactoryProvider).put(MTPaymentActivity.class, (Provider) mTPaymentActivitySubcomponentFactoryProvider).put(MTCinemaActivity.class, (Provider) mTCinemaActivitySubcomponentFactoryProvider).put(MTScannerActivity.class, (Provider) mTScannerActivitySubcomponentFactoryProvider).put(MTTicketActivity.class, (Provider) mTTicketActivitySubcomponentFactoryProvider).put(TicketQRCodeActivity.class, (Provider) ticketQRCodeActivitySubcomponentFactoryProvider).put(MTSearchActivity.class, (Provider) mTSearchActivitySubcomponentFactoryProvider).put(MTContentActivity.class, (Provider) mTContentActivitySubcomponentFactoryProvider).put(MTContactActivity.class, (Provider) mTContactActivitySubcomponentFactoryProvider).put(MTProfileActivity.class, (Provider) mTProfileActivitySubcomponentFactoryProvider).put(MTEditProfileActivity.class, (Provider) mTEditProfileActivitySubcomponentFactoryProvider).put(MTComingSoonActivity.class, (Provider) mTComingSoonActivitySubcomponentFactoryProvider).put(MTOffersActivity.class, (Provider) mTOffersActivitySubcomponentFactoryProvider).put(QuickBiteActivity.class, (Provider) quickBiteActivitySubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(MyBookingFragment.class, (Provider) myBookingFragmentSubcomponentFactoryProvider).put(OffersFragment.class, (Provider) offersFragmentSubcomponentFactoryProvider).put(NotificationFragment.class, (Provider) notificationFragmentSubcomponentFactoryProvider).put(MyAccountFragment.class, (Provider) myAccountFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * This method hides the outer one of the same name inside this subcomponent and its inner
     * fragment classes. Both the activity and its fragments therefore get the 32-entry injector.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Six entries: MTHomeViewModel for the activity and one ViewModel for each of the five
     * fragments. The activity and its fragments thus share one view model factory shape.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(MTHomeViewModel.class, (Provider) mTHomeViewModelProvider).put(HomeFragViewModel.class, (Provider) homeFragViewModelProvider).put(MyBookingFragViewModel.class, (Provider) myBookingFragViewModelProvider).put(OffersViewModel.class, (Provider) offersViewModelProvider).put(NotificationViewModel.class, (Provider) notificationViewModelProvider).put(MyAccountViewModel.class, (Provider) myAccountViewModelProvider).build();
    }

    /**
     * Each call wraps a new six-entry map. The fragment subcomponents call this same method, so a
     * fragment's factory can also supply MTHomeViewModel.
     */
    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The fragment factory providers come first because they depend on nothing. The Repositories
     * provider must precede all six ViewModel factories that capture it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MTHomeActivity mTHomeActivity) {
      // Returns a new HomeFragmentSubcomponentFactory on each get(). Being an inner class, the
      // factory reaches this activity subcomponent's providers directly.
      this.homeFragmentSubcomponentFactoryProvider = new Provider<MTHomeModule_HomeFragment.HomeFragmentSubcomponent.Factory>() {
        @Override
        public MTHomeModule_HomeFragment.HomeFragmentSubcomponent.Factory get() {
          return new HomeFragmentSubcomponentFactory();
        }
      };
      this.myBookingFragmentSubcomponentFactoryProvider = new Provider<MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent.Factory>() {
        @Override
        public MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent.Factory get() {
          return new MyBookingFragmentSubcomponentFactory();
        }
      };
      this.offersFragmentSubcomponentFactoryProvider = new Provider<MTHomeModule_OffersFragment.OffersFragmentSubcomponent.Factory>() {
        @Override
        public MTHomeModule_OffersFragment.OffersFragmentSubcomponent.Factory get() {
          return new OffersFragmentSubcomponentFactory();
        }
      };
      this.notificationFragmentSubcomponentFactoryProvider = new Provider<MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent.Factory>() {
        @Override
        public MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent.Factory get() {
          return new NotificationFragmentSubcomponentFactory();
        }
      };
      this.myAccountFragmentSubcomponentFactoryProvider = new Provider<MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent.Factory>() {
        @Override
        public MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent.Factory get() {
          return new MyAccountFragmentSubcomponentFactory();
        }
      };
      // A new Repositories chain for this home activity instance, fed by the root API provider.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      // This line and the five below all receive the same repositoriesProvider, so their
      // ViewModels are built from one provider instance.
      this.mTHomeViewModelProvider = MTHomeViewModel_Factory.create(repositoriesProvider);
      this.homeFragViewModelProvider = HomeFragViewModel_Factory.create(repositoriesProvider);
      this.myBookingFragViewModelProvider = MyBookingFragViewModel_Factory.create(repositoriesProvider);
      this.offersViewModelProvider = OffersViewModel_Factory.create(repositoriesProvider);
      this.notificationViewModelProvider = NotificationViewModel_Factory.create(repositoriesProvider);
      this.myAccountViewModelProvider = MyAccountViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTHomeActivity activity) {
      injectMTHomeActivity(activity);
    }

    /**
     * The activity's androidInjector is the 32-entry one, so fragments attached to MTHomeActivity
     * can be injected. Under dagger.android, a support fragment with no injecting parent fragment
     * asks its host activity for the injector.
     */
    private MTHomeActivity injectMTHomeActivity(MTHomeActivity instance) {
      // Uses this subcomponent's own getDispatchingAndroidInjectorOfObject, not the outer one,
      // which is why the home fragments resolve.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTHomeActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTHomeActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }

    /**
     * Fragment factory nested in the home subcomponent. It null-checks the fragment and returns a
     * new inner subcomponent bound to this activity's providers.
     */
    private final class HomeFragmentSubcomponentFactory implements MTHomeModule_HomeFragment.HomeFragmentSubcomponent.Factory {
      @Override
      public MTHomeModule_HomeFragment.HomeFragmentSubcomponent create(HomeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new HomeFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no fields: every value it injects comes from the enclosing home subcomponent or the
     * root component.
     */
    private final class HomeFragmentSubcomponentImpl implements MTHomeModule_HomeFragment.HomeFragmentSubcomponent {
      /**
       * The fragment argument is not stored; injection uses only the instance passed to inject.
       */
      private HomeFragmentSubcomponentImpl(HomeFragment homeFragment) {

      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }

      /**
       * Sets the fragment's injector to the home subcomponent's 32-entry one, its factory to a new
       * six-entry OurViewModelFactory, and its preferences to the shared instance.
       */
      private HomeFragment injectHomeFragment(HomeFragment instance) {
        // The method name resolves to the enclosing home subcomponent, so nested fragments of the
        // same five types could also be resolved through this injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        HomeFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        HomeFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * My-booking fragment factory, created fresh by the provider registered under
     * MyBookingFragment.class.
     */
    private final class MyBookingFragmentSubcomponentFactory implements MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent.Factory {
      @Override
      public MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent create(
          MyBookingFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MyBookingFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless like the other fragment subcomponents; its bindings come from the enclosing home
     * activity subcomponent.
     */
    private final class MyBookingFragmentSubcomponentImpl implements MTHomeModule_MybookingFragment.MyBookingFragmentSubcomponent {
      private MyBookingFragmentSubcomponentImpl(MyBookingFragment myBookingFragment) {

      }

      @Override
      public void inject(MyBookingFragment fragment) {
        injectMyBookingFragment(fragment);
      }

      /**
       * Same three injections as the home fragment, in the same order. Preferences go through
       * injectConsultantPreferences.
       */
      private MyBookingFragment injectMyBookingFragment(MyBookingFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        MyBookingFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        MyBookingFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Offers fragment factory: a null check, then a new inner subcomponent.
     */
    private final class OffersFragmentSubcomponentFactory implements MTHomeModule_OffersFragment.OffersFragmentSubcomponent.Factory {
      @Override
      public MTHomeModule_OffersFragment.OffersFragmentSubcomponent create(OffersFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OffersFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Carries no state; the constructor ignores the fragment it receives.
     */
    private final class OffersFragmentSubcomponentImpl implements MTHomeModule_OffersFragment.OffersFragmentSubcomponent {
      private OffersFragmentSubcomponentImpl(OffersFragment offersFragment) {

      }

      @Override
      public void inject(OffersFragment fragment) {
        injectOffersFragment(fragment);
      }

      /**
       * The fragment's factory can supply OffersViewModel because that class is one of the six
       * entries in the home subcomponent's ViewModel map.
       */
      private OffersFragment injectOffersFragment(OffersFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        OffersFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        OffersFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Notification fragment factory, reached through the NotificationFragment.class key in the
     * 32-entry map.
     */
    private final class NotificationFragmentSubcomponentFactory implements MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent.Factory {
      @Override
      public MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent create(
          NotificationFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new NotificationFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * An empty constructor body: nothing is prepared per fragment beyond what the enclosing
     * activity subcomponent already holds.
     */
    private final class NotificationFragmentSubcomponentImpl implements MTHomeModule_NotificationFragment.NotificationFragmentSubcomponent {
      private NotificationFragmentSubcomponentImpl(NotificationFragment notificationFragment) {

      }

      @Override
      public void inject(NotificationFragment fragment) {
        injectNotificationFragment(fragment);
      }

      /**
       * Injects the home-level dispatching injector, a new six-entry view model factory and the
       * shared preferences.
       */
      private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        NotificationFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        NotificationFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * My-account fragment factory. Like the other four, it rejects a null fragment.
     */
    private final class MyAccountFragmentSubcomponentFactory implements MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent.Factory {
      @Override
      public MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent create(MyAccountFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MyAccountFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless inner subcomponent drawing every binding from the enclosing home activity
     * subcomponent.
     */
    private final class MyAccountFragmentSubcomponentImpl implements MTHomeModule_MyAccountFragment.MyAccountFragmentSubcomponent {
      private MyAccountFragmentSubcomponentImpl(MyAccountFragment myAccountFragment) {

      }

      @Override
      public void inject(MyAccountFragment fragment) {
        injectMyAccountFragment(fragment);
      }

      /**
       * Unlike the other home fragments, this one takes preferences through
       * injectMovieTimePreferences. The value is still the root component's memoized instance.
       */
      private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        MyAccountFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        MyAccountFragment_MembersInjector.injectMovieTimePreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }
  }

  // Movie-details factory, returning a new subcomponent per activity instance after a null check.
  private final class MTMovieDetailsActivitySubcomponentFactory implements ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent create(
        MTMovieDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTMovieDetailsActivitySubcomponentImpl(activity);
    }
  }

  // Movie-details subcomponent binding MovieDetailsViewModel over its own Repositories provider.
  private final class MTMovieDetailsActivitySubcomponentImpl implements ActivityModule_MovieDetailsActivity.MTMovieDetailsActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<MovieDetailsViewModel> movieDetailsViewModelProvider;

    private MTMovieDetailsActivitySubcomponentImpl(MTMovieDetailsActivity mTMovieDetailsActivity) {

      initialize(mTMovieDetailsActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // MovieDetailsViewModel is the only key, so that class is all this screen's factory serves.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MovieDetailsViewModel.class, (Provider) movieDetailsViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTMovieDetailsActivity mTMovieDetailsActivity) {
      // Repositories is assigned before MovieDetailsViewModel_Factory captures it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.movieDetailsViewModelProvider = MovieDetailsViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTMovieDetailsActivity activity) {
      injectMTMovieDetailsActivity(activity);
    }

    /**
     * Sets the root 27-entry injector, the factory and the shared preferences through
     * injectConsultantPreferences.
     */
    private MTMovieDetailsActivity injectMTMovieDetailsActivity(MTMovieDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTMovieDetailsActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTMovieDetailsActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Show-time factory. A new subcomponent is built for each activity instance.
  private final class MTShowTimeActivitySubcomponentFactory implements ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent create(
        MTShowTimeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTShowTimeActivitySubcomponentImpl(activity);
    }
  }

  // Show-time subcomponent with a single ShowTimeViewModel binding.
  private final class MTShowTimeActivitySubcomponentImpl implements ActivityModule_ShowTimeActivity.MTShowTimeActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<ShowTimeViewModel> showTimeViewModelProvider;

    private MTShowTimeActivitySubcomponentImpl(MTShowTimeActivity mTShowTimeActivity) {

      initialize(mTShowTimeActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, for ShowTimeViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ShowTimeViewModel.class, (Provider) showTimeViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTShowTimeActivity mTShowTimeActivity) {
      // The usual ordering: Repositories from the root API provider, then the ViewModel provider
      // over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.showTimeViewModelProvider = ShowTimeViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTShowTimeActivity activity) {
      injectMTShowTimeActivity(activity);
    }

    /**
     * Three injections; there are no fragment keys, so the outer injector is used.
     */
    private MTShowTimeActivity injectMTShowTimeActivity(MTShowTimeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTShowTimeActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTShowTimeActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Seat-layout factory: a null check, then a new subcomponent.
  private final class MTSeatLayoutActivitySubcomponentFactory implements ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent create(
        MTSeatLayoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTSeatLayoutActivitySubcomponentImpl(activity);
    }
  }

  // Seat-layout subcomponent binding SeatLayoutViewModel.
  private final class MTSeatLayoutActivitySubcomponentImpl implements ActivityModule_SeatLayoutActivity.MTSeatLayoutActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<SeatLayoutViewModel> seatLayoutViewModelProvider;

    private MTSeatLayoutActivitySubcomponentImpl(MTSeatLayoutActivity mTSeatLayoutActivity) {

      initialize(mTSeatLayoutActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // SeatLayoutViewModel is the sole entry in this screen's view model map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SeatLayoutViewModel.class, (Provider) seatLayoutViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTSeatLayoutActivity mTSeatLayoutActivity) {
      // Repositories first, since SeatLayoutViewModel_Factory.create reads the field's current
      // value.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.seatLayoutViewModelProvider = SeatLayoutViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTSeatLayoutActivity activity) {
      injectMTSeatLayoutActivity(activity);
    }

    /**
     * Gives the seat-layout screen the outer injector, its factory and the shared preferences.
     */
    private MTSeatLayoutActivity injectMTSeatLayoutActivity(MTSeatLayoutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTSeatLayoutActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTSeatLayoutActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Food factory, creating one subcomponent per food activity instance.
  private final class MTFoodActivitySubcomponentFactory implements ActivityModule_FoodActivity.MTFoodActivitySubcomponent.Factory {
    @Override
    public ActivityModule_FoodActivity.MTFoodActivitySubcomponent create(MTFoodActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTFoodActivitySubcomponentImpl(activity);
    }
  }

  // Food subcomponent with a single FoodViewModel binding.
  private final class MTFoodActivitySubcomponentImpl implements ActivityModule_FoodActivity.MTFoodActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<FoodViewModel> foodViewModelProvider;

    private MTFoodActivitySubcomponentImpl(MTFoodActivity mTFoodActivity) {

      initialize(mTFoodActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // Only FoodViewModel can be produced through this screen's factory.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(FoodViewModel.class, (Provider) foodViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTFoodActivity mTFoodActivity) {
      // A fresh Repositories provider for this subcomponent, then FoodViewModel_Factory over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.foodViewModelProvider = FoodViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTFoodActivity activity) {
      injectMTFoodActivity(activity);
    }

    /**
     * Preferences go through injectMtPrefrences here, the member name this activity declares. The
     * value is the same shared MovieTimePreferences.
     */
    private MTFoodActivity injectMTFoodActivity(MTFoodActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTFoodActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTFoodActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Ticket-summary factory. A null activity fails at the check, before the subcomponent is
  // constructed.
  private final class MTTicketSummaryActivitySubcomponentFactory implements ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent create(
        MTTicketSummaryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTTicketSummaryActivitySubcomponentImpl(activity);
    }
  }

  // Ticket-summary subcomponent binding TicketSummaryViewModel.
  private final class MTTicketSummaryActivitySubcomponentImpl implements ActivityModule_SummaryActivity.MTTicketSummaryActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<TicketSummaryViewModel> ticketSummaryViewModelProvider;

    private MTTicketSummaryActivitySubcomponentImpl(
        MTTicketSummaryActivity mTTicketSummaryActivity) {

      initialize(mTTicketSummaryActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, for TicketSummaryViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TicketSummaryViewModel.class, (Provider) ticketSummaryViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTTicketSummaryActivity mTTicketSummaryActivity) {
      // The ViewModel provider is built after, and over, the Repositories provider.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.ticketSummaryViewModelProvider = TicketSummaryViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTTicketSummaryActivity activity) {
      injectMTTicketSummaryActivity(activity);
    }

    /**
     * Uses injectMtPrefrences for the shared preferences, like the food and payment screens.
     */
    private MTTicketSummaryActivity injectMTTicketSummaryActivity(MTTicketSummaryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTTicketSummaryActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTTicketSummaryActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Payment factory: null-checked, one new subcomponent per activity.
  private final class MTPaymentActivitySubcomponentFactory implements ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent.Factory {
    @Override
    public ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent create(
        MTPaymentActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTPaymentActivitySubcomponentImpl(activity);
    }
  }

  // Payment subcomponent binding PaymentViewModel over a fresh Repositories provider.
  private final class MTPaymentActivitySubcomponentImpl implements ActivityModule_PaymentActivity.MTPaymentActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private MTPaymentActivitySubcomponentImpl(MTPaymentActivity mTPaymentActivity) {

      initialize(mTPaymentActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // PaymentViewModel is the only class this screen's factory can supply.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(PaymentViewModel.class, (Provider) paymentViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTPaymentActivity mTPaymentActivity) {
      // Repositories, then the payment ViewModel provider, in the order every subcomponent
      // follows.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.paymentViewModelProvider = PaymentViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTPaymentActivity activity) {
      injectMTPaymentActivity(activity);
    }

    /**
     * Outer 27-entry injector, a new view model factory, then the shared preferences through
     * injectMtPrefrences.
     */
    private MTPaymentActivity injectMTPaymentActivity(MTPaymentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTPaymentActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTPaymentActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Cinema factory, registered under MTCinemaActivity.class in every injector map.
  private final class MTCinemaActivitySubcomponentFactory implements ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent.Factory {
    @Override
    public ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent create(
        MTCinemaActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTCinemaActivitySubcomponentImpl(activity);
    }
  }

  // Cinema subcomponent with a single CinemaViewModel binding.
  private final class MTCinemaActivitySubcomponentImpl implements ActivityModule_CinemaSessionActivity.MTCinemaActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<CinemaViewModel> cinemaViewModelProvider;

    private MTCinemaActivitySubcomponentImpl(MTCinemaActivity mTCinemaActivity) {

      initialize(mTCinemaActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, for CinemaViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CinemaViewModel.class, (Provider) cinemaViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTCinemaActivity mTCinemaActivity) {
      // Builds the Repositories provider first, then CinemaViewModel_Factory over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.cinemaViewModelProvider = CinemaViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTCinemaActivity activity) {
      injectMTCinemaActivity(activity);
    }

    /**
     * Preferences arrive through injectConsultantPreferences; the value is the root component's
     * single instance.
     */
    private MTCinemaActivity injectMTCinemaActivity(MTCinemaActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTCinemaActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTCinemaActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Scanner factory: a null check, then a new subcomponent.
  private final class MTScannerActivitySubcomponentFactory implements ActivityModule_ScannerActivity.MTScannerActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ScannerActivity.MTScannerActivitySubcomponent create(
        MTScannerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTScannerActivitySubcomponentImpl(activity);
    }
  }

  // Scanner subcomponent binding ScannerViewModel.
  private final class MTScannerActivitySubcomponentImpl implements ActivityModule_ScannerActivity.MTScannerActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private MTScannerActivitySubcomponentImpl(MTScannerActivity mTScannerActivity) {

      initialize(mTScannerActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // ScannerViewModel is the sole key.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ScannerViewModel.class, (Provider) scannerViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTScannerActivity mTScannerActivity) {
      // The usual Repositories-then-ViewModel order.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.scannerViewModelProvider = ScannerViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTScannerActivity activity) {
      injectMTScannerActivity(activity);
    }

    /**
     * Injects the outer injector, the factory and the shared preferences through
     * injectMtPrefrences.
     */
    private MTScannerActivity injectMTScannerActivity(MTScannerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTScannerActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTScannerActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Ticket factory, creating a fresh subcomponent per ticket activity.
  private final class MTTicketActivitySubcomponentFactory implements ActivityModule_TicketActivity.MTTicketActivitySubcomponent.Factory {
    @Override
    public ActivityModule_TicketActivity.MTTicketActivitySubcomponent create(MTTicketActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTTicketActivitySubcomponentImpl(activity);
    }
  }

  // Ticket subcomponent binding TicketViewModel.
  private final class MTTicketActivitySubcomponentImpl implements ActivityModule_TicketActivity.MTTicketActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<TicketViewModel> ticketViewModelProvider;

    private MTTicketActivitySubcomponentImpl(MTTicketActivity mTTicketActivity) {

      initialize(mTTicketActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, for TicketViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TicketViewModel.class, (Provider) ticketViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTTicketActivity mTTicketActivity) {
      // Repositories is assigned before TicketViewModel_Factory captures it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.ticketViewModelProvider = TicketViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTTicketActivity activity) {
      injectMTTicketActivity(activity);
    }

    /**
     * Three injections; preferences go through injectConsultantPreferences.
     */
    private MTTicketActivity injectMTTicketActivity(MTTicketActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTTicketActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTTicketActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // QR-code factory. It still null-checks the activity even though the subcomponent holds nothing.
  private final class TicketQRCodeActivitySubcomponentFactory implements ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent create(
        TicketQRCodeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TicketQRCodeActivitySubcomponentImpl(activity);
    }
  }

  // The QR-code subcomponent has no providers and no initialize, because its activity takes
  // neither a view model factory nor preferences.
  private final class TicketQRCodeActivitySubcomponentImpl implements ActivityModule_TicketQrActivity.TicketQRCodeActivitySubcomponent {
    private TicketQRCodeActivitySubcomponentImpl(TicketQRCodeActivity ticketQRCodeActivity) {

    }

    @Override
    public void inject(TicketQRCodeActivity activity) {
      injectTicketQRCodeActivity(activity);
    }

    /**
     * Sets only the outer 27-entry Android injector on the QR-code activity.
     */
    private TicketQRCodeActivity injectTicketQRCodeActivity(TicketQRCodeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Search factory: a null check, then a new subcomponent.
  private final class MTSearchActivitySubcomponentFactory implements ActivityModule_SearchActivity.MTSearchActivitySubcomponent.Factory {
    @Override
    public ActivityModule_SearchActivity.MTSearchActivitySubcomponent create(MTSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTSearchActivitySubcomponentImpl(activity);
    }
  }

  // Search subcomponent binding SearchViewModel.
  private final class MTSearchActivitySubcomponentImpl implements ActivityModule_SearchActivity.MTSearchActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private MTSearchActivitySubcomponentImpl(MTSearchActivity mTSearchActivity) {

      initialize(mTSearchActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // SearchViewModel is the only class this factory serves.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SearchViewModel.class, (Provider) searchViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTSearchActivity mTSearchActivity) {
      // Repositories from the root API provider first, then the search ViewModel provider over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.searchViewModelProvider = SearchViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTSearchActivity activity) {
      injectMTSearchActivity(activity);
    }

    /**
     * Outer injector, a new factory, and the shared preferences through injectMtPrefrences.
     */
    private MTSearchActivity injectMTSearchActivity(MTSearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTSearchActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTSearchActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Content factory, one subcomponent per content activity instance.
  private final class MTContentActivitySubcomponentFactory implements ActivityModule_ContentActivity.MTContentActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContentActivity.MTContentActivitySubcomponent create(
        MTContentActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTContentActivitySubcomponentImpl(activity);
    }
  }

  // Content subcomponent binding ContentViewModel.
  private final class MTContentActivitySubcomponentImpl implements ActivityModule_ContentActivity.MTContentActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<ContentViewModel> contentViewModelProvider;

    private MTContentActivitySubcomponentImpl(MTContentActivity mTContentActivity) {

      initialize(mTContentActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, for ContentViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ContentViewModel.class, (Provider) contentViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTContentActivity mTContentActivity) {
      // The usual two-step order.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.contentViewModelProvider = ContentViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTContentActivity activity) {
      injectMTContentActivity(activity);
    }

    /**
     * Preferences go through injectMtPrefrences on this screen.
     */
    private MTContentActivity injectMTContentActivity(MTContentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTContentActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTContentActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Contact factory: null-checked, with a new subcomponent each call.
  private final class MTContactActivitySubcomponentFactory implements ActivityModule_ContactActivity.MTContactActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContactActivity.MTContactActivitySubcomponent create(
        MTContactActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTContactActivitySubcomponentImpl(activity);
    }
  }

  // Contact subcomponent binding ContactViewModel.
  private final class MTContactActivitySubcomponentImpl implements ActivityModule_ContactActivity.MTContactActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<ContactViewModel> contactViewModelProvider;

    private MTContactActivitySubcomponentImpl(MTContactActivity mTContactActivity) {

      initialize(mTContactActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // ContactViewModel is the single key.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ContactViewModel.class, (Provider) contactViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTContactActivity mTContactActivity) {
      // Repositories first, then ContactViewModel_Factory over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.contactViewModelProvider = ContactViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTContactActivity activity) {
      injectMTContactActivity(activity);
    }

    /**
     * Three injections, with the shared preferences set through injectMtPrefrences.
     */
    private MTContactActivity injectMTContactActivity(MTContactActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTContactActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTContactActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Profile factory. Each subcomponent it creates also builds three fragment factory providers.
  private final class MTProfileActivitySubcomponentFactory implements ActivityModule_ProfileActivity.MTProfileActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ProfileActivity.MTProfileActivitySubcomponent create(
        MTProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTProfileActivitySubcomponentImpl(activity);
    }
  }

  // Profile subcomponent: four ViewModel providers over one Repositories provider, and three
  // fragment factories added to its injector map.
  private final class MTProfileActivitySubcomponentImpl implements ActivityModule_ProfileActivity.MTProfileActivitySubcomponent {
    /**
     * One Repositories provider shared by the profile activity's ViewModel and the three fragment
     * ViewModels.
     */
    private Provider<Repositories> repositoriesProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PersonalViewModel> personalViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<TheatreViewModel> theatreViewModelProvider;

    /**
     * This field and the next two are the fragment factory providers. They are keyed under
     * PersonalFragment, LanguageFragment and TheatreFragment in this subcomponent's map.
     */
    private Provider<ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory> personalFragmentSubcomponentFactoryProvider;

    private Provider<ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory> languageFragmentSubcomponentFactoryProvider;

    private Provider<ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory> theatreFragmentSubcomponentFactoryProvider;

    /**
     * Delegates to initialize, which must complete before the activity or its fragments are
     * injected.
     */
    private MTProfileActivitySubcomponentImpl(MTProfileActivity mTProfileActivity) {

      initialize(mTProfileActivity);
    }

    /**
     * Builds a 30-entry map: the 27 root activity keys plus 3 fragment classes. Example: 27 + 3 =
     * 30, matching the capacity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Repeats every root activity entry so activity lookups still work, then appends the
      // personal, language and theatre fragment providers owned by this subcomponent.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(30).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SliderActivity.class, (Provider) sliderActivitySubcomponentFactoryProvider).put(MTLoginActivity.class, (Provider) mTLoginActivitySubcomponentFactoryProvider).put(MTLoginWithOtpActivity.class, (Provider) mTLoginWithOtpActivitySubcomponentFactoryProvider).put(MTRegisterActivity.class, (Provider) mTRegisterActivitySubcomponentFactoryProvider).put(MTForgotPasswordActivity.class, (Provider) mTForgotPasswordActivitySubcomponentFactoryProvider).put(MTLocationActivity.class, (Provider) mTLocationActivitySubcomponentFactoryProvider).put(MTSelectCityActivity.class, (Provider) mTSelectCityActivitySubcomponentFactoryProvider).put(MTHomeActivity.class, (Provider) mTHomeActivitySubcomponentFactoryProvider).put(MTMovieDetailsActivity.class, (Provider) mTMovieDetailsActivitySubcomponentFactoryProvider).put(MTShowTimeActivity.class, (Provider) mTShowTimeActivitySubcomponentFactoryProvider).put(MTSeatLayoutActivity.class, (Provider) mTSeatLayoutActivitySubcomponentFactoryProvider).put(MTFoodActivity.class, (Provider) mTFoodActivitySubcomponentFactoryProvider).put(MTTicketSummaryActivity.class, (Provider) mTTicketSummaryActivitySubcomponentFactoryProvider).put(MTPaymentActivity.class, (Provider) mTPaymentActivitySubcomponentFactoryProvider).put(MTCinemaActivity.class, (Provider) mTCinemaActivitySubcomponentFactoryProvider).put(MTScannerActivity.class, (Provider) mTScannerActivitySubcomponentFactoryProvider).put(MTTicketActivity.class, (Provider) mTTicketActivitySubcomponentFactoryProvider).put(TicketQRCodeActivity.class, (Provider) ticketQRCodeActivitySubcomponentFactoryProvider).put(MTSearchActivity.class, (Provider) mTSearchActivitySubcomponentFactoryProvider).put(MTContentActivity.class, (Provider) mTContentActivitySubcomponentFactoryProvider).put(MTContactActivity.class, (Provider) mTContactActivitySubcomponentFactoryProvider).put(MTProfileActivity.class, (Provider) mTProfileActivitySubcomponentFactoryProvider).put(MTEditProfileActivity.class, (Provider) mTEditProfileActivitySubcomponentFactoryProvider).put(MTComingSoonActivity.class, (Provider) mTComingSoonActivitySubcomponentFactoryProvider).put(MTOffersActivity.class, (Provider) mTOffersActivitySubcomponentFactoryProvider).put(QuickBiteActivity.class, (Provider) quickBiteActivitySubcomponentFactoryProvider).put(PersonalFragment.class, (Provider) personalFragmentSubcomponentFactoryProvider).put(LanguageFragment.class, (Provider) languageFragmentSubcomponentFactoryProvider).put(TheatreFragment.class, (Provider) theatreFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Hides the outer method of the same name for this subcomponent and its inner fragment
     * classes, so all of them use the 30-entry injector.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Four entries, the profile ViewModel plus one per fragment. Each fragment's factory can
     * therefore also supply ProfileViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4).put(ProfileViewModel.class, (Provider) profileViewModelProvider).put(PersonalViewModel.class, (Provider) personalViewModelProvider).put(LanguageViewModel.class, (Provider) languageViewModelProvider).put(TheatreViewModel.class, (Provider) theatreViewModelProvider).build();
    }

    /**
     * A new OurViewModelFactory each call. The inner fragment subcomponents call this same method.
     */
    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The fragment factory providers depend on nothing and come first. Repositories must then
     * precede the four ViewModel factories that capture it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MTProfileActivity mTProfileActivity) {
      // Returns a new PersonalFragmentSubcomponentFactory, the inner class of this profile
      // subcomponent rather than the edit-profile one.
      this.personalFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory>() {
        @Override
        public ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory get() {
          return new PersonalFragmentSubcomponentFactory();
        }
      };
      this.languageFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory>() {
        @Override
        public ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory get() {
          return new LanguageFragmentSubcomponentFactory();
        }
      };
      this.theatreFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory>() {
        @Override
        public ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory get() {
          return new TheatreFragmentSubcomponentFactory();
        }
      };
      // A fresh Repositories chain for this profile activity instance.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      // This line and the three below share repositoriesProvider, so the activity's and fragments'
      // ViewModels use one provider.
      this.profileViewModelProvider = ProfileViewModel_Factory.create(repositoriesProvider);
      this.personalViewModelProvider = PersonalViewModel_Factory.create(repositoriesProvider);
      this.languageViewModelProvider = LanguageViewModel_Factory.create(repositoriesProvider);
      this.theatreViewModelProvider = TheatreViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTProfileActivity activity) {
      injectMTProfileActivity(activity);
    }

    /**
     * Gives the profile activity the 30-entry injector, which is what lets its fragments resolve
     * through the host activity.
     */
    private MTProfileActivity injectMTProfileActivity(MTProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTProfileActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTProfileActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }

    /**
     * Personal fragment factory scoped to the profile subcomponent; a null fragment is rejected.
     */
    private final class PersonalFragmentSubcomponentFactory implements ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory {
      @Override
      public ProfileModule_PersonalFragment.PersonalFragmentSubcomponent create(
          PersonalFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PersonalFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless; all injected values come from the enclosing profile subcomponent or the root.
     */
    private final class PersonalFragmentSubcomponentImpl implements ProfileModule_PersonalFragment.PersonalFragmentSubcomponent {
      private PersonalFragmentSubcomponentImpl(PersonalFragment personalFragment) {

      }

      @Override
      public void inject(PersonalFragment fragment) {
        injectPersonalFragment(fragment);
      }

      /**
       * The injector here is the profile subcomponent's 30-entry one. The factory wraps the
       * four-entry profile map, and the preferences go through injectConsultantPreferences.
       */
      private PersonalFragment injectPersonalFragment(PersonalFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        PersonalFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        PersonalFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Language fragment factory inside the profile subcomponent.
     */
    private final class LanguageFragmentSubcomponentFactory implements ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory {
      @Override
      public ProfileModule_LanguageFragment.LanguageFragmentSubcomponent create(
          LanguageFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LanguageFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * No fields and an empty constructor; the fragment argument is not kept.
     */
    private final class LanguageFragmentSubcomponentImpl implements ProfileModule_LanguageFragment.LanguageFragmentSubcomponent {
      private LanguageFragmentSubcomponentImpl(LanguageFragment languageFragment) {

      }

      @Override
      public void inject(LanguageFragment fragment) {
        injectLanguageFragment(fragment);
      }

      /**
       * The language fragment takes preferences through injectPreferences, another member name,
       * but receives the same shared instance.
       */
      private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        LanguageFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        LanguageFragment_MembersInjector.injectPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Theatre fragment factory inside the profile subcomponent.
     */
    private final class TheatreFragmentSubcomponentFactory implements ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory {
      @Override
      public ProfileModule_TheatreFragment.TheatreFragmentSubcomponent create(
          TheatreFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TheatreFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless inner subcomponent, like the other two profile fragments.
     */
    private final class TheatreFragmentSubcomponentImpl implements ProfileModule_TheatreFragment.TheatreFragmentSubcomponent {
      private TheatreFragmentSubcomponentImpl(TheatreFragment theatreFragment) {

      }

      @Override
      public void inject(TheatreFragment fragment) {
        injectTheatreFragment(fragment);
      }

      /**
       * The same three injections as the language fragment, including injectPreferences for the
       * shared preferences.
       */
      private TheatreFragment injectTheatreFragment(TheatreFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TheatreFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        TheatreFragment_MembersInjector.injectPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }
  }

  // Edit-profile factory. Its subcomponent mirrors the profile one but owns its own fragment
  // classes.
  private final class MTEditProfileActivitySubcomponentFactory implements ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent.Factory {
    @Override
    public ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent create(
        MTEditProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTEditProfileActivitySubcomponentImpl(activity);
    }
  }

  // Edit-profile subcomponent. It has the same four ViewModel providers and three fragment
  // factories as the profile subcomponent, but each is a separate instance built per edit-profile
  // activity.
  private final class MTEditProfileActivitySubcomponentImpl implements ActivityModule_EditProfileActivity.MTEditProfileActivitySubcomponent {
    /**
     * Separate from the profile subcomponent's Repositories provider; the two screens do not share
     * it.
     */
    private Provider<Repositories> repositoriesProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PersonalViewModel> personalViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<TheatreViewModel> theatreViewModelProvider;

    /**
     * These three fragment providers point at this subcomponent's own inner factory classes, not
     * at the profile ones.
     */
    private Provider<ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory> personalFragmentSubcomponentFactoryProvider;

    private Provider<ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory> languageFragmentSubcomponentFactoryProvider;

    private Provider<ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory> theatreFragmentSubcomponentFactoryProvider;

    /**
     * Delegates to initialize so every provider exists before injection.
     */
    private MTEditProfileActivitySubcomponentImpl(MTEditProfileActivity mTEditProfileActivity) {

      initialize(mTEditProfileActivity);
    }

    /**
     * Another 30-entry map, 27 activities plus the same 3 fragment classes, but the fragment
     * values come from this subcomponent.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Re-lists the 27 root activity providers, then the personal, language and theatre factories
      // owned by the edit-profile subcomponent.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(30).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SliderActivity.class, (Provider) sliderActivitySubcomponentFactoryProvider).put(MTLoginActivity.class, (Provider) mTLoginActivitySubcomponentFactoryProvider).put(MTLoginWithOtpActivity.class, (Provider) mTLoginWithOtpActivitySubcomponentFactoryProvider).put(MTRegisterActivity.class, (Provider) mTRegisterActivitySubcomponentFactoryProvider).put(MTForgotPasswordActivity.class, (Provider) mTForgotPasswordActivitySubcomponentFactoryProvider).put(MTLocationActivity.class, (Provider) mTLocationActivitySubcomponentFactoryProvider).put(MTSelectCityActivity.class, (Provider) mTSelectCityActivitySubcomponentFactoryProvider).put(MTHomeActivity.class, (Provider) mTHomeActivitySubcomponentFactoryProvider).put(MTMovieDetailsActivity.class, (Provider) mTMovieDetailsActivitySubcomponentFactoryProvider).put(MTShowTimeActivity.class, (Provider) mTShowTimeActivitySubcomponentFactoryProvider).put(MTSeatLayoutActivity.class, (Provider) mTSeatLayoutActivitySubcomponentFactoryProvider).put(MTFoodActivity.class, (Provider) mTFoodActivitySubcomponentFactoryProvider).put(MTTicketSummaryActivity.class, (Provider) mTTicketSummaryActivitySubcomponentFactoryProvider).put(MTPaymentActivity.class, (Provider) mTPaymentActivitySubcomponentFactoryProvider).put(MTCinemaActivity.class, (Provider) mTCinemaActivitySubcomponentFactoryProvider).put(MTScannerActivity.class, (Provider) mTScannerActivitySubcomponentFactoryProvider).put(MTTicketActivity.class, (Provider) mTTicketActivitySubcomponentFactoryProvider).put(TicketQRCodeActivity.class, (Provider) ticketQRCodeActivitySubcomponentFactoryProvider).put(MTSearchActivity.class, (Provider) mTSearchActivitySubcomponentFactoryProvider).put(MTContentActivity.class, (Provider) mTContentActivitySubcomponentFactoryProvider).put(MTContactActivity.class, (Provider) mTContactActivitySubcomponentFactoryProvider).put(MTProfileActivity.class, (Provider) mTProfileActivitySubcomponentFactoryProvider).put(MTEditProfileActivity.class, (Provider) mTEditProfileActivitySubcomponentFactoryProvider).put(MTComingSoonActivity.class, (Provider) mTComingSoonActivitySubcomponentFactoryProvider).put(MTOffersActivity.class, (Provider) mTOffersActivitySubcomponentFactoryProvider).put(QuickBiteActivity.class, (Provider) quickBiteActivitySubcomponentFactoryProvider).put(PersonalFragment.class, (Provider) personalFragmentSubcomponentFactoryProvider).put(LanguageFragment.class, (Provider) languageFragmentSubcomponentFactoryProvider).put(TheatreFragment.class, (Provider) theatreFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Hides the outer method for this subcomponent and its fragments, which therefore resolve
     * through the 30-entry injector.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The same four ViewModel classes as the profile screen, backed by this subcomponent's
     * providers.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4).put(ProfileViewModel.class, (Provider) profileViewModelProvider).put(PersonalViewModel.class, (Provider) personalViewModelProvider).put(LanguageViewModel.class, (Provider) languageViewModelProvider).put(TheatreViewModel.class, (Provider) theatreViewModelProvider).build();
    }

    /**
     * A new factory per call; the edit-profile fragments call this method as well.
     */
    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Fragment factory providers first, then Repositories, then the four ViewModel factories that
     * read it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MTEditProfileActivity mTEditProfileActivity) {
      // Returns this subcomponent's own PersonalFragmentSubcomponentFactory, so a personal
      // fragment inside edit-profile gets edit-profile bindings.
      this.personalFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory>() {
        @Override
        public ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory get() {
          return new PersonalFragmentSubcomponentFactory();
        }
      };
      this.languageFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory>() {
        @Override
        public ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory get() {
          return new LanguageFragmentSubcomponentFactory();
        }
      };
      this.theatreFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory>() {
        @Override
        public ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory get() {
          return new TheatreFragmentSubcomponentFactory();
        }
      };
      // A Repositories provider dedicated to this edit-profile instance.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      // This line and the three below all capture this subcomponent's repositoriesProvider.
      this.profileViewModelProvider = ProfileViewModel_Factory.create(repositoriesProvider);
      this.personalViewModelProvider = PersonalViewModel_Factory.create(repositoriesProvider);
      this.languageViewModelProvider = LanguageViewModel_Factory.create(repositoriesProvider);
      this.theatreViewModelProvider = TheatreViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTEditProfileActivity activity) {
      injectMTEditProfileActivity(activity);
    }

    /**
     * The edit-profile activity takes preferences through injectPreferences, unlike the profile
     * activity's injectConsultantPreferences. Both receive the same memoized object.
     */
    private MTEditProfileActivity injectMTEditProfileActivity(MTEditProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTEditProfileActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTEditProfileActivity_MembersInjector.injectPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }

    /**
     * Personal fragment factory for fragments hosted by the edit-profile activity.
     */
    private final class PersonalFragmentSubcomponentFactory implements ProfileModule_PersonalFragment.PersonalFragmentSubcomponent.Factory {
      @Override
      public ProfileModule_PersonalFragment.PersonalFragmentSubcomponent create(
          PersonalFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PersonalFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless; every binding comes from the enclosing edit-profile subcomponent or the root.
     */
    private final class PersonalFragmentSubcomponentImpl implements ProfileModule_PersonalFragment.PersonalFragmentSubcomponent {
      private PersonalFragmentSubcomponentImpl(PersonalFragment personalFragment) {

      }

      @Override
      public void inject(PersonalFragment fragment) {
        injectPersonalFragment(fragment);
      }

      /**
       * Injects the 30-entry edit-profile injector, a new four-entry factory and the shared
       * preferences through injectConsultantPreferences.
       */
      private PersonalFragment injectPersonalFragment(PersonalFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        PersonalFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        PersonalFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Language fragment factory for the edit-profile host.
     */
    private final class LanguageFragmentSubcomponentFactory implements ProfileModule_LanguageFragment.LanguageFragmentSubcomponent.Factory {
      @Override
      public ProfileModule_LanguageFragment.LanguageFragmentSubcomponent create(
          LanguageFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LanguageFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * An empty constructor; nothing per fragment is stored.
     */
    private final class LanguageFragmentSubcomponentImpl implements ProfileModule_LanguageFragment.LanguageFragmentSubcomponent {
      private LanguageFragmentSubcomponentImpl(LanguageFragment languageFragment) {

      }

      @Override
      public void inject(LanguageFragment fragment) {
        injectLanguageFragment(fragment);
      }

      /**
       * Same members as the profile version, but the injector and factory come from the
       * edit-profile subcomponent.
       */
      private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        LanguageFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        LanguageFragment_MembersInjector.injectPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Theatre fragment factory for the edit-profile host.
     */
    private final class TheatreFragmentSubcomponentFactory implements ProfileModule_TheatreFragment.TheatreFragmentSubcomponent.Factory {
      @Override
      public ProfileModule_TheatreFragment.TheatreFragmentSubcomponent create(
          TheatreFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TheatreFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless inner subcomponent.
     */
    private final class TheatreFragmentSubcomponentImpl implements ProfileModule_TheatreFragment.TheatreFragmentSubcomponent {
      private TheatreFragmentSubcomponentImpl(TheatreFragment theatreFragment) {

      }

      @Override
      public void inject(TheatreFragment fragment) {
        injectTheatreFragment(fragment);
      }

      /**
       * Sets the edit-profile injector, the factory and the shared preferences through
       * injectPreferences.
       */
      private TheatreFragment injectTheatreFragment(TheatreFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TheatreFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        TheatreFragment_MembersInjector.injectPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }
  }

  // Coming-soon factory. Each subcomponent it creates adds one fragment factory.
  private final class MTComingSoonActivitySubcomponentFactory implements ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent create(
        MTComingSoonActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTComingSoonActivitySubcomponentImpl(activity);
    }
  }

  // Coming-soon subcomponent: two ViewModel providers over one Repositories provider and a single
  // fragment factory.
  private final class MTComingSoonActivitySubcomponentImpl implements ActivityModule_ComingSoonActivity.MTComingSoonActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<ComingSoonViewModel> comingSoonViewModelProvider;

    private Provider<ComingFragViewModel> comingFragViewModelProvider;

    /**
     * Provider for the only fragment type registered by this subcomponent, ComingSoonFragment.
     */
    private Provider<ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent.Factory> comingSoonFragmentSubcomponentFactoryProvider;

    /**
     * Delegates to initialize before any injection can happen.
     */
    private MTComingSoonActivitySubcomponentImpl(MTComingSoonActivity mTComingSoonActivity) {

      initialize(mTComingSoonActivity);
    }

    /**
     * Builds a 28-entry map: the 27 activity keys plus ComingSoonFragment. Example: 27 + 1 = 28.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Re-lists all activity providers and appends ComingSoonFragment, mapped to this
      // subcomponent's fragment factory provider.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(28).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SliderActivity.class, (Provider) sliderActivitySubcomponentFactoryProvider).put(MTLoginActivity.class, (Provider) mTLoginActivitySubcomponentFactoryProvider).put(MTLoginWithOtpActivity.class, (Provider) mTLoginWithOtpActivitySubcomponentFactoryProvider).put(MTRegisterActivity.class, (Provider) mTRegisterActivitySubcomponentFactoryProvider).put(MTForgotPasswordActivity.class, (Provider) mTForgotPasswordActivitySubcomponentFactoryProvider).put(MTLocationActivity.class, (Provider) mTLocationActivitySubcomponentFactoryProvider).put(MTSelectCityActivity.class, (Provider) mTSelectCityActivitySubcomponentFactoryProvider).put(MTHomeActivity.class, (Provider) mTHomeActivitySubcomponentFactoryProvider).put(MTMovieDetailsActivity.class, (Provider) mTMovieDetailsActivitySubcomponentFactoryProvider).put(MTShowTimeActivity.class, (Provider) mTShowTimeActivitySubcomponentFactoryProvider).put(MTSeatLayoutActivity.class, (Provider) mTSeatLayoutActivitySubcomponentFactoryProvider).put(MTFoodActivity.class, (Provider) mTFoodActivitySubcomponentFactoryProvider).put(MTTicketSummaryActivity.class, (Provider) mTTicketSummaryActivitySubcomponentFactoryProvider).put(MTPaymentActivity.class, (Provider) mTPaymentActivitySubcomponentFactoryProvider).put(MTCinemaActivity.class, (Provider) mTCinemaActivitySubcomponentFactoryProvider).put(MTScannerActivity.class, (Provider) mTScannerActivitySubcomponentFactoryProvider).put(MTTicketActivity.class, (Provider) mTTicketActivitySubcomponentFactoryProvider).put(TicketQRCodeActivity.class, (Provider) ticketQRCodeActivitySubcomponentFactoryProvider).put(MTSearchActivity.class, (Provider) mTSearchActivitySubcomponentFactoryProvider).put(MTContentActivity.class, (Provider) mTContentActivitySubcomponentFactoryProvider).put(MTContactActivity.class, (Provider) mTContactActivitySubcomponentFactoryProvider).put(MTProfileActivity.class, (Provider) mTProfileActivitySubcomponentFactoryProvider).put(MTEditProfileActivity.class, (Provider) mTEditProfileActivitySubcomponentFactoryProvider).put(MTComingSoonActivity.class, (Provider) mTComingSoonActivitySubcomponentFactoryProvider).put(MTOffersActivity.class, (Provider) mTOffersActivitySubcomponentFactoryProvider).put(QuickBiteActivity.class, (Provider) quickBiteActivitySubcomponentFactoryProvider).put(ComingSoonFragment.class, (Provider) comingSoonFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Hides the outer method for this subcomponent and its fragment, which therefore get the
     * 28-entry injector.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Two entries: ComingSoonViewModel for the activity and ComingFragViewModel for the fragment,
     * each available through either factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(ComingSoonViewModel.class, (Provider) comingSoonViewModelProvider).put(ComingFragViewModel.class, (Provider) comingFragViewModelProvider).build();
    }

    /**
     * A new factory on each call; the fragment subcomponent uses this same method.
     */
    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The fragment factory provider first, then Repositories, then the two ViewModel factories
     * that capture it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MTComingSoonActivity mTComingSoonActivity) {
      // Returns a new ComingSoonFragmentSubcomponentFactory on each get(); the factory reaches
      // this subcomponent's providers directly.
      this.comingSoonFragmentSubcomponentFactoryProvider = new Provider<ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent.Factory>() {
        @Override
        public ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent.Factory get() {
          return new ComingSoonFragmentSubcomponentFactory();
        }
      };
      // A Repositories provider shared by both coming-soon ViewModel providers below.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.comingSoonViewModelProvider = ComingSoonViewModel_Factory.create(repositoriesProvider);
      this.comingFragViewModelProvider = ComingFragViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTComingSoonActivity activity) {
      injectMTComingSoonActivity(activity);
    }

    /**
     * The activity gets the 28-entry injector so its ComingSoonFragment can be resolved through
     * the host activity.
     */
    private MTComingSoonActivity injectMTComingSoonActivity(MTComingSoonActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTComingSoonActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTComingSoonActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }

    /**
     * Fragment factory: null-checks the fragment and creates a stateless inner subcomponent.
     */
    private final class ComingSoonFragmentSubcomponentFactory implements ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent.Factory {
      @Override
      public ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent create(
          ComingSoonFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ComingSoonFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds nothing; injection draws on the enclosing coming-soon subcomponent and the root
     * preferences.
     */
    private final class ComingSoonFragmentSubcomponentImpl implements ComingSoonModule_ComingSoonFragment.ComingSoonFragmentSubcomponent {
      private ComingSoonFragmentSubcomponentImpl(ComingSoonFragment comingSoonFragment) {

      }

      @Override
      public void inject(ComingSoonFragment fragment) {
        injectComingSoonFragment(fragment);
      }

      /**
       * Injects the 28-entry injector, a new two-entry factory and the shared preferences through
       * injectConsultantPreferences.
       */
      private ComingSoonFragment injectComingSoonFragment(ComingSoonFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ComingSoonFragment_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
        ComingSoonFragment_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
        return instance;
      }
    }
  }

  // Offer-details factory, registered under MTOffersActivity.class.
  private final class MTOffersActivitySubcomponentFactory implements ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent.Factory {
    @Override
    public ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent create(
        MTOffersActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MTOffersActivitySubcomponentImpl(activity);
    }
  }

  // Offer-details subcomponent binding OfferDetailsViewModel.
  private final class MTOffersActivitySubcomponentImpl implements ActivityModule_OfferDetailsActivity.MTOffersActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<OfferDetailsViewModel> offerDetailsViewModelProvider;

    private MTOffersActivitySubcomponentImpl(MTOffersActivity mTOffersActivity) {

      initialize(mTOffersActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // OfferDetailsViewModel is the sole key in this screen's factory map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(OfferDetailsViewModel.class, (Provider) offerDetailsViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MTOffersActivity mTOffersActivity) {
      // Repositories first, then OfferDetailsViewModel_Factory over it.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.offerDetailsViewModelProvider = OfferDetailsViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(MTOffersActivity activity) {
      injectMTOffersActivity(activity);
    }

    /**
     * Three injections; preferences go through injectMtPrefrences.
     */
    private MTOffersActivity injectMTOffersActivity(MTOffersActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MTOffersActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      MTOffersActivity_MembersInjector.injectMtPrefrences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Quick-bite factory: a null check, then a new subcomponent per activity.
  private final class QuickBiteActivitySubcomponentFactory implements ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent.Factory {
    @Override
    public ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent create(
        QuickBiteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QuickBiteActivitySubcomponentImpl(activity);
    }
  }

  // Quick-bite subcomponent binding QuickBiteViewModel.
  private final class QuickBiteActivitySubcomponentImpl implements ActivityModule_QuickBiteActivity.QuickBiteActivitySubcomponent {
    private Provider<Repositories> repositoriesProvider;

    private Provider<QuickBiteViewModel> quickBiteViewModelProvider;

    private QuickBiteActivitySubcomponentImpl(QuickBiteActivity quickBiteActivity) {

      initialize(quickBiteActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One entry, for QuickBiteViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(QuickBiteViewModel.class, (Provider) quickBiteViewModelProvider);
    }

    private OurViewModelFactory getOurViewModelFactory() {
      return new OurViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final QuickBiteActivity quickBiteActivity) {
      // The same Repositories-then-ViewModel order as every other activity subcomponent.
      this.repositoriesProvider = Repositories_Factory.create(provideApiProvider);
      this.quickBiteViewModelProvider = QuickBiteViewModel_Factory.create(repositoriesProvider);
    }

    @Override
    public void inject(QuickBiteActivity activity) {
      injectQuickBiteActivity(activity);
    }

    /**
     * Outer 27-entry injector, a new factory and the shared preferences through
     * injectConsultantPreferences.
     */
    private QuickBiteActivity injectQuickBiteActivity(QuickBiteActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      QuickBiteActivity_MembersInjector.injectViewmodelFactory(instance, getOurViewModelFactory());
      QuickBiteActivity_MembersInjector.injectConsultantPreferences(instance, movieTimePreferencesProvider.get());
      return instance;
    }
  }

  // Collects the single required input, the application, before the component can be built.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called, and build checks it.
     */
    private MovieTimeApplication application;

    /**
     * Returns this builder so calls can be chained, as in builder().application(app).build().
     */
    @Override
    public Builder application(MovieTimeApplication application) {
      // A null application is rejected here with a NullPointerException instead of failing later
      // inside the graph.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Each call creates a new, independent component with its own preferences instance and
     * providers.
     */
    @Override
    public AppComponent build() {
      // Fails if application(...) was never called, because every provider chain starts from the
      // application.
      Preconditions.checkBuilderRequirement(application, MovieTimeApplication.class);
      // A new AppModule is created per build, so each component reads its Context and API bindings
      // from its own module instance.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }
}
