/*
 * Fills App's okHttpClient field from a Provider, asking it for a value on each injection;
 * injectMembers rejects a null App with NullPointerException.
 */
package me.eldelor.app.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class App_MembersInjector implements MembersInjector<App> {

    private final Provider<OkHttpClient> okHttpClientProvider;

    public App_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, at
        // get().
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MembersInjector<App> create(Provider<OkHttpClient> okHttpClientProvider) {
        return new App_MembersInjector(okHttpClientProvider);
    }

    @Override
    public void injectMembers(App instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.okHttpClient = okHttpClientProvider.get();
    }

    /**
     * Skips the null check, so a null instance throws when its field is set.
     */
    public static void injectOkHttpClient(App instance, Provider<OkHttpClient> okHttpClientProvider) {
        instance.okHttpClient = okHttpClientProvider.get();
    }
}
