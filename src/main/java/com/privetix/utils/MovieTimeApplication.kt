/*
 * Application entry point that builds the Dagger AppComponent as its injector. In onCreate it
 * initializes the Facebook SDK and registers with WelmeTixApplication before calling
 * super.onCreate.
 */
package com.privetix.utils

import com.facebook.FacebookSdk
import com.privetix.di.DaggerAppComponent
import com.welmetix.welmetix.WelmeTixApplication
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class MovieTimeApplication : DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out MovieTimeApplication> {
        return DaggerAppComponent.builder().application(this)
            .build()
    }

    override fun onCreate() {
        FacebookSdk.sdkInitialize(getApplicationContext())
        WelmeTixApplication.register(this)
        super.onCreate()
    }
}
