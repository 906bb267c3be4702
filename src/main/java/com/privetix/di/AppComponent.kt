/*
 * Root singleton Dagger graph for MovieTimeApplication. The builder binds the application
 * instance, and the listed modules supply app services, the view-model factory and the
 * per-activity injectors.
 */
package com.privetix.di

import com.privetix.utils.MovieTimeApplication

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, ActivityModule::class, ViewModelModule::class])
interface AppComponent : AndroidInjector<MovieTimeApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: MovieTimeApplication): Builder
        fun build(): AppComponent
    }
}
