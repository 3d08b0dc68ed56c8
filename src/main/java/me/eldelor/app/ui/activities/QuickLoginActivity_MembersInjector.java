/*
 * Dagger members injector that sets QuickLoginActivity's login model, user model, preference store
 * and cookie store from four providers. The constructor only stores the providers, and every
 * injectMembers call asks each of them for a fresh value in a fixed order. Each static method sets
 * one field from its own provider, with no null check on the target. Because the fields are
 * assigned directly, they must stay non-private and visible from this package.
 */
package me.eldelor.app.ui.activities;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.UserModel;

@SuppressWarnings("unchecked")
public final class QuickLoginActivity_MembersInjector implements MembersInjector<QuickLoginActivity> {
  /**
   * Providers are kept instead of values, so nothing is resolved until injection.
   */
  private final Provider<LoginModel> loginModelProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<Prefser> prefserProvider;
  private final Provider<PersistentCookieStore> cookieStoreProvider;

  public QuickLoginActivity_MembersInjector(
      Provider<LoginModel> loginModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    // Runs only with JVM assertions enabled; without them a null provider is accepted here and
    // fails at its get() call.
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  /**
   * Builds the same injector as the constructor, from the same four providers.
   */
  public static MembersInjector<QuickLoginActivity> create(
      Provider<LoginModel> loginModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    return new QuickLoginActivity_MembersInjector(loginModelProvider, userModelProvider, prefserProvider, cookieStoreProvider);
  }

  @Override
  public void injectMembers(QuickLoginActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Filled in this order; if a later provider throws, the fields assigned before it keep their
    // values.
    instance.loginModel = loginModelProvider.get();
    instance.userModel = userModelProvider.get();
    instance.prefser = prefserProvider.get();
    instance.cookieStore = cookieStoreProvider.get();
  }

  /**
   * Like the other static setters, this writes one field, and a null instance fails on that write.
   */
  public static void injectLoginModel(QuickLoginActivity instance, Provider<LoginModel> loginModelProvider) {
    instance.loginModel = loginModelProvider.get();
  }

  public static void injectUserModel(QuickLoginActivity instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectPrefser(QuickLoginActivity instance, Provider<Prefser> prefserProvider) {
    instance.prefser = prefserProvider.get();
  }

  public static void injectCookieStore(QuickLoginActivity instance, Provider<PersistentCookieStore> cookieStoreProvider) {
    instance.cookieStore = cookieStoreProvider.get();
  }
}
