/*
 * Sets SetPayPwdActivity's two injected fields from the providers given at construction.
 * injectMembers rejects a null activity, then takes one value from each provider on each call. The
 * static helpers set a single field from a provider passed in directly. Each value is fetched at
 * injection time, so what gets assigned depends on how the provider itself is scoped.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.UserModel;

public final class SetPayPwdActivity_MembersInjector implements MembersInjector<SetPayPwdActivity> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  private final Provider<UserModel> mUserModelProvider;

  public SetPayPwdActivity_MembersInjector(
      Provider<AccountSecurityModel> mAccountSecurityModelProvider,
      Provider<UserModel> mUserModelProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider fails later,
    // at its first get.
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<SetPayPwdActivity> create(
      Provider<AccountSecurityModel> mAccountSecurityModelProvider,
      Provider<UserModel> mUserModelProvider) {
    return new SetPayPwdActivity_MembersInjector(
        mAccountSecurityModelProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(SetPayPwdActivity instance) {
    // Checked before any provider is queried, so a null activity fails with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  /**
   * Sets this one field only and skips the null check that injectMembers makes.
   */
  public static void injectMAccountSecurityModel(
      SetPayPwdActivity instance,
      Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  public static void injectMUserModel(
      SetPayPwdActivity instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }
}
