/*
 * Sets AlipayActivity.mLoginModel from a Provider, either through an injector instance or the
 * static helper. Each call takes a new value from the provider's get, so whether instances share
 * one model depends on that provider.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.LoginModel;

public final class AlipayActivity_MembersInjector implements MembersInjector<AlipayActivity> {
  private final Provider<LoginModel> mLoginModelProvider;

  public AlipayActivity_MembersInjector(Provider<LoginModel> mLoginModelProvider) {  
    // Only checked when Java assertions are enabled.
    assert mLoginModelProvider != null;
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<AlipayActivity> create(Provider<LoginModel> mLoginModelProvider) {  
      return new AlipayActivity_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(AlipayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.mLoginModel = mLoginModelProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null before assigning.
   */
  public static void injectMLoginModel(AlipayActivity instance, Provider<LoginModel> mLoginModelProvider) {
    instance.mLoginModel = mLoginModelProvider.get();
  }
}
