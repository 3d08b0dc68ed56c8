/*
 * Dagger members injector that sets MainActivity's three injectable fields from providers passed
 * in at construction. The providers are only held, and each injectMembers call asks every one of
 * them for a value, so what comes back depends on how each provider is bound. The static inject
 * methods set one field each, without the null check that injectMembers does. Fields are assigned
 * directly, so they must stay non-private and visible from this package.
 */
package me.eldelor.app.ui.activities;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.model.GiftPackModel;

@SuppressWarnings("unchecked")
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Kept as providers rather than values, so get() runs again on every injection instead of a
   * value being cached here.
   */
  private final Provider<PersistentCookieStore> cookieStoreProvider;
  private final Provider<Prefser> prefserProvider;
  private final Provider<GiftPackModel> mGiftPackModelProvider;

  public MainActivity_MembersInjector(
      Provider<PersistentCookieStore> cookieStoreProvider,
      Provider<Prefser> prefserProvider,
      Provider<GiftPackModel> mGiftPackModelProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at its get() call.
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert mGiftPackModelProvider != null;
    this.mGiftPackModelProvider = mGiftPackModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PersistentCookieStore> cookieStoreProvider,
      Provider<Prefser> prefserProvider,
      Provider<GiftPackModel> mGiftPackModelProvider) {
    return new MainActivity_MembersInjector(
        cookieStoreProvider, prefserProvider, mGiftPackModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a later get() throws, the fields already set keep their
    // values.
    instance.cookieStore = cookieStoreProvider.get();
    instance.prefser = prefserProvider.get();
    instance.mGiftPackModel = mGiftPackModelProvider.get();
  }

  /**
   * No null check here, so a null instance fails on the field write with a NullPointerException.
   */
  public static void injectCookieStore(
      MainActivity instance, Provider<PersistentCookieStore> cookieStoreProvider) {
    instance.cookieStore = cookieStoreProvider.get();
  }

  public static void injectPrefser(MainActivity instance, Provider<Prefser> prefserProvider) {
    instance.prefser = prefserProvider.get();
  }

  public static void injectMGiftPackModel(
      MainActivity instance, Provider<GiftPackModel> mGiftPackModelProvider) {
    instance.mGiftPackModel = mGiftPackModelProvider.get();
  }
}
