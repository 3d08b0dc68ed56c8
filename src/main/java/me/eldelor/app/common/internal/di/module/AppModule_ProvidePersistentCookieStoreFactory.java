/*
 * Wraps AppModule.providePersistentCookieStore as a Dagger Factory. get() resolves the Context
 * provider, hands the value to the module method and throws NullPointerException with the given
 * message if the module returns null. Nothing is cached in this class, so each get() asks the
 * module again.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.common.cookie.PersistentCookieStore;

public final class AppModule_ProvidePersistentCookieStoreFactory implements Factory<PersistentCookieStore> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidePersistentCookieStoreFactory(
            AppModule module,
            Provider<Context> contextProvider) {
        // The asserts run only when assertions are enabled, and the constructor does no other
        // validation.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PersistentCookieStore get() {
        return Preconditions.checkNotNull(
                module.providePersistentCookieStore(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersistentCookieStore> create(
            AppModule module,
            Provider<Context> contextProvider) {
        return new AppModule_ProvidePersistentCookieStoreFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#providePersistentCookieStore(Context)}.
     */
    public static PersistentCookieStore proxyProvidePersistentCookieStore(
            AppModule instance,
            Context context) {
        // Unlike get(), this path applies no null check to the module's result.
        return instance.providePersistentCookieStore(context);
    }
}
