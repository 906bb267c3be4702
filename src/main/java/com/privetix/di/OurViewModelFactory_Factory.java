/*
 * Creates OurViewModelFactory instances from a map that links each ViewModel class to a provider
 * of that ViewModel. The map is pulled from its own provider at the moment get() is called.
 */
package com.privetix.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class OurViewModelFactory_Factory implements Factory<OurViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public OurViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public OurViewModelFactory get() {
        // Each get() constructs a new OurViewModelFactory around the map the provider returns
        // right then. No factory instance is reused here.
        return newInstance(creatorsProvider.get());
    }

    public static OurViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new OurViewModelFactory_Factory(creatorsProvider);
    }

    /**
     * The map is passed straight to the OurViewModelFactory constructor. Any lookup by ViewModel
     * class, and the handling of absent keys, happens there.
     */
    public static OurViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new OurViewModelFactory(creators);
    }
}
