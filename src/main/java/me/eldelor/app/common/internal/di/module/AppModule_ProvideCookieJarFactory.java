/*
 * Supplies a MyCookieJar by calling AppModule.provideCookieJar with a Context and a
 * PersistentCookieStore, each taken from its own provider. The constructor and create both store
 * the module and the two providers, and get() resolves both providers on every call before
 * invoking the module. The static proxy invokes provideCookieJar directly with values the caller
 * already holds.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.common.cookie.MyCookieJar;
import me.eldelor.app.common.cookie.PersistentCookieStore;

@SuppressWarnings("all")
public final class AppModule_ProvideCookieJarFactory implements Factory<MyCookieJar> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  public AppModule_ProvideCookieJarFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    // These asserts apply only under enabled assertions; otherwise a null is stored and fails when
    // get() first dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public MyCookieJar get() {
    // The context provider is queried before the cookie store provider, and nothing is cached, so
    // each call builds its result through the module again; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCookieJar(
            contextProvider.get(),
            cookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCookieJar> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    return new AppModule_ProvideCookieJarFactory(module, contextProvider, cookieStoreProvider);
  }

  /** Proxies {@link AppModule#provideCookieJar(Context, PersistentCookieStore)}. */
  public static MyCookieJar proxyProvideCookieJar(
      AppModule instance, Context context, PersistentCookieStore cookieStore) {
    // No null check is applied on this path.
    return instance.provideCookieJar(context, cookieStore);
  }
}
