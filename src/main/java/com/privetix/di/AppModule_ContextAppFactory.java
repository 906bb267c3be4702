/*
 * Supplies the app-wide Context binding. On each get() it fetches the MovieTimeApplication from
 * its provider, passes it to AppModule.contextApp, and rejects a null result.
 */
package com.privetix.di;

import android.content.Context;

import com.privetix.utils.MovieTimeApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ContextAppFactory implements Factory<Context> {
    private final AppModule module;

    private final Provider<MovieTimeApplication> applicationProvider;

    public AppModule_ContextAppFactory(AppModule module, Provider<MovieTimeApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        // The factory keeps no result. Every get() calls the application provider and the module
        // method again, so any single-instance behaviour must come from outside this class.
        return contextApp(module, applicationProvider.get());
    }

    public static AppModule_ContextAppFactory create(AppModule module, Provider<MovieTimeApplication> applicationProvider) {
        return new AppModule_ContextAppFactory(module, applicationProvider);
    }

    /**
     * Static so a caller that already holds the module and application can obtain the Context
     * without building a factory. get() goes through this same path.
     */
    public static Context contextApp(AppModule instance, MovieTimeApplication application) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // method returns null.
        return Preconditions.checkNotNull(instance.contextApp(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
