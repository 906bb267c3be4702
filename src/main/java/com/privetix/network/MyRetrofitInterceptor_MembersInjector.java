/*
 * Fills the consultantPreferences field of an already built MyRetrofitInterceptor with a
 * MovieTimePreferences taken from a Dagger Provider, where create builds the injector and
 * injectMembers does the single assignment.
 */
package com.privetix.network;

import com.privetix.utils.MovieTimePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRetrofitInterceptor_MembersInjector
    implements MembersInjector<MyRetrofitInterceptor> {
  private final Provider<MovieTimePreferences> consultantPreferencesProvider;

  public MyRetrofitInterceptor_MembersInjector(
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    this.consultantPreferencesProvider = consultantPreferencesProvider;
  }

  public static MembersInjector<MyRetrofitInterceptor> create(
      Provider<MovieTimePreferences> consultantPreferencesProvider) {
    return new MyRetrofitInterceptor_MembersInjector(consultantPreferencesProvider);
  }

  @Override
  public void injectMembers(MyRetrofitInterceptor instance) {
    // Provider.get is called on each injection, so whether every interceptor shares one
    // preferences object depends on how that Provider behaves.
    injectConsultantPreferences(instance, consultantPreferencesProvider.get());
  }

  public static void injectConsultantPreferences(MyRetrofitInterceptor instance,
      MovieTimePreferences consultantPreferences) {
    instance.consultantPreferences = consultantPreferences;
  }
}
