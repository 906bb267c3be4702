/*
 * Supplies the application as the Context and builds the data service from the string stored under
 * the "success" preference key. Both providers are unscoped, so the service is rebuilt on every
 * request.
 */
package com.privetix.di

import android.content.Context

import com.privetix.network.MovieTimeDataServices
import com.privetix.utils.MovieTimeApplication
import com.privetix.utils.MovieTimePreferences

import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    fun contextApp(application: MovieTimeApplication): Context = application

    @Provides
    fun provideApi(consultantPreferences: MovieTimePreferences) : MovieTimeDataServices = MovieTimeDataServices.invoke(consultantPreferences.getString("success"))

}
