/*
 * Fills SettingFragment's four @Inject fields from Dagger providers. The constructor or create
 * stores one provider per field. injectMembers rejects a null fragment, then calls get() on each
 * provider in turn and assigns the cookie store, login model, preferences and user model. Each
 * static inject method sets one field the same way, without the null check.
 */
package me.eldelor.app.ui.view.me.setting;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.UserModel;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<PersistentCookieStore> cookieStoreProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<Prefser> prefserProvider;

  private final Provider<UserModel> mUserModelProvider;

  public SettingFragment_MembersInjector(
      Provider<PersistentCookieStore> cookieStoreProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<UserModel> mUserModelProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null provider fails later, at get().
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<PersistentCookieStore> cookieStoreProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<UserModel> mUserModelProvider) {
    return new SettingFragment_MembersInjector(
        cookieStoreProvider, loginModelProvider, prefserProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so a provider that is not scoped may hand every fragment a
    // new instance.
    instance.cookieStore = cookieStoreProvider.get();
    instance.loginModel = loginModelProvider.get();
    instance.prefser = prefserProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectCookieStore(
      SettingFragment instance, Provider<PersistentCookieStore> cookieStoreProvider) {
    instance.cookieStore = cookieStoreProvider.get();
  }

  public static void injectLoginModel(
      SettingFragment instance, Provider<LoginModel> loginModelProvider) {
    instance.loginModel = loginModelProvider.get();
  }

  public static void injectPrefser(SettingFragment instance, Provider<Prefser> prefserProvider) {
    instance.prefser = prefserProvider.get();
  }

  public static void injectMUserModel(
      SettingFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }
}
