/*
 * Adapts AppModule's OkHttpClient method to Dagger's Factory interface. Each get() pulls a Context
 * and a MyCookieJar from their providers and passes them to provideOkHttpClient. A null result is
 * turned into a NullPointerException that carries the message below. Because the providers are
 * read only inside get(), their values are resolved on every call rather than at construction. The
 * static proxy reaches the same module method with arguments the caller supplies, and it skips
 * both the providers and the null check.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.common.cookie.MyCookieJar;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory
        implements Factory<OkHttpClient> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<MyCookieJar> cookiejarProvider;

    public AppModule_ProvideOkHttpClientFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<MyCookieJar> cookiejarProvider) {
        // These asserts check the arguments only when Java assertions are enabled at runtime.
        // Otherwise the references are stored unchecked.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cookiejarProvider != null;
        this.cookiejarProvider = cookiejarProvider;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(
                        contextProvider.get(), cookiejarProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<MyCookieJar> cookiejarProvider) {
        return new AppModule_ProvideOkHttpClientFactory(
                module, contextProvider, cookiejarProvider);
    }

    /**
     * Proxies {@link AppModule#provideOkHttpClient(Context, MyCookieJar)}.
     */
    public static OkHttpClient proxyProvideOkHttpClient(
            AppModule instance, Context context, MyCookieJar cookiejar) {
        return instance.provideOkHttpClient(context, cookiejar);
    }
}
