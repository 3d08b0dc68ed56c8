/*
 * Fills SplashActivity's prefser field from the provider given at construction. This happens
 * either through injectMembers, which first rejects a null activity, or through the static
 * injectPrefser with a provider passed in directly. Each call takes its value from the provider at
 * that moment.
 */
package me.eldelor.app.ui.activities;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Prefser> prefserProvider;

  public SplashActivity_MembersInjector(Provider<Prefser> prefserProvider) {
    // The assert checks only when assertions are enabled. Otherwise a null provider fails at its
    // first get.
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Prefser> prefserProvider) {
    return new SplashActivity_MembersInjector(prefserProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefser = prefserProvider.get();
  }

  public static void injectPrefser(SplashActivity instance, Provider<Prefser> prefserProvider) {
    instance.prefser = prefserProvider.get();
  }
}
