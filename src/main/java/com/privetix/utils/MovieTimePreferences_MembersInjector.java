/*
 * Completes an existing MovieTimePreferences by calling its ConsultantPreferences method with a
 * Context taken from the Provider. MovieTimePreferences_Factory.get uses the same static
 * injectConsultantPreferences, so both routes set the object up the same way.
 */
package com.privetix.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieTimePreferences_MembersInjector implements MembersInjector<MovieTimePreferences> {
  private final Provider<Context> ctxProvider;

  public MovieTimePreferences_MembersInjector(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  public static MembersInjector<MovieTimePreferences> create(Provider<Context> ctxProvider) {
    return new MovieTimePreferences_MembersInjector(ctxProvider);
  }

  @Override
  public void injectMembers(MovieTimePreferences instance) {
    injectConsultantPreferences(instance, ctxProvider.get());
  }

  public static void injectConsultantPreferences(MovieTimePreferences instance, Context ctx) {
    instance.ConsultantPreferences(ctx);
  }
}
