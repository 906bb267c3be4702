/*
 * Creates MovieTimePreferences in two steps: newInstance runs the no-argument constructor, then
 * the members injector calls its ConsultantPreferences method with a Context from the Provider. An
 * object from get() has had that call made on it; one from newInstance alone has not.
 */
package com.privetix.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieTimePreferences_Factory implements Factory<MovieTimePreferences> {
  private final Provider<Context> ctxProvider;

  public MovieTimePreferences_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public MovieTimePreferences get() {
    MovieTimePreferences instance = newInstance();
    MovieTimePreferences_MembersInjector.injectConsultantPreferences(instance, ctxProvider.get());
    return instance;
  }

  public static MovieTimePreferences_Factory create(Provider<Context> ctxProvider) {
    return new MovieTimePreferences_Factory(ctxProvider);
  }

  public static MovieTimePreferences newInstance() {
    return new MovieTimePreferences();
  }
}
