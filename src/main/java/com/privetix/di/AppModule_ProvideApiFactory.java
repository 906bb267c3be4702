/*
 * Builds the MovieTimeDataServices binding. Each get() takes MovieTimePreferences from its
 * provider and passes it to AppModule.provideApi, and a null return is turned into an exception.
 */
package com.privetix.di;

import com.privetix.network.MovieTimeDataServices;
import com.privetix.utils.MovieTimePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiFactory implements Factory<MovieTimeDataServices> {
    private final AppModule module;

    /**
     * The preferences provider is consulted lazily, once per get(). Preferences are therefore
     * resolved only when the service is actually requested.
     */
    private final Provider<MovieTimePreferences> consultantPreferencesProvider;

    public AppModule_ProvideApiFactory(AppModule module, Provider<MovieTimePreferences> consultantPreferencesProvider) {
        this.module = module;
        this.consultantPreferencesProvider = consultantPreferencesProvider;
    }

    @Override
    public MovieTimeDataServices get() {
        // Nothing is cached here. Two get() calls produce two provideApi invocations unless the
        // binding is scoped by a surrounding component.
        return provideApi(module, consultantPreferencesProvider.get());
    }

    public static AppModule_ProvideApiFactory create(AppModule module, Provider<MovieTimePreferences> consultantPreferencesProvider) {
        return new AppModule_ProvideApiFactory(module, consultantPreferencesProvider);
    }

    public static MovieTimeDataServices provideApi(AppModule instance, MovieTimePreferences consultantPreferences) {
        // A null from AppModule.provideApi becomes a NullPointerException carrying this message,
        // instead of a null service reaching injected classes.
        return Preconditions.checkNotNull(instance.provideApi(consultantPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
