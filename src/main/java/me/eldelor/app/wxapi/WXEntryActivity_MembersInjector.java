/*
 * Fills the four injected fields of a WXEntryActivity from four providers. create and the
 * constructor only store the providers. Each injectMembers call asks every provider once more, so
 * whether the activity gets a shared or a new object depends on the provider. The static setters
 * do the same work for one field at a time, with a provider passed in.
 */
package me.eldelor.app.wxapi;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.UserModel;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<LoginModel> loginModelProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<Prefser> prefserProvider;
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  public WXEntryActivity_MembersInjector(
      Provider<LoginModel> loginModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // accepted here and fails later, at its get call in injectMembers.
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<LoginModel> loginModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    return new WXEntryActivity_MembersInjector(
        loginModelProvider, userModelProvider, prefserProvider, mAccountSecurityModelProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // Rejecting a null activity before any provider is asked means no provider does work for an
    // object that cannot take it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If one provider's get throws, the fields set before it keep
    // their new values and the rest stay as they were.
    instance.loginModel = loginModelProvider.get();
    instance.userModel = userModelProvider.get();
    instance.prefser = prefserProvider.get();
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the activity for null; a null instance
   * fails on the assignment itself.
   */
  public static void injectLoginModel(WXEntryActivity instance, Provider<LoginModel> loginModelProvider) {
    instance.loginModel = loginModelProvider.get();
  }

  public static void injectUserModel(WXEntryActivity instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectPrefser(WXEntryActivity instance, Provider<Prefser> prefserProvider) {
    instance.prefser = prefserProvider.get();
  }

  public static void injectMAccountSecurityModel(
      WXEntryActivity instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }
}
