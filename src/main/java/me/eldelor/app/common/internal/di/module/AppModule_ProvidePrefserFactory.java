/*
 * Supplies a Prefser through Dagger's Factory contract by delegating to AppModule.providePrefser,
 * using the Context taken from its provider on each get() call. A null return from the module
 * becomes a NullPointerException carrying the message below. The static proxy calls the module
 * method directly with a Context the caller gives and returns whatever it yields.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePrefserFactory
        implements Factory<Prefser> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidePrefserFactory(
            AppModule module,
            Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Prefser get() {
        return Preconditions.checkNotNull(
                module.providePrefser(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gives the same result as the constructor, typed as the Factory interface.
     */
    public static Factory<Prefser> create(
            AppModule module,
            Provider<Context> contextProvider) {
        return new AppModule_ProvidePrefserFactory(module, contextProvider);
    }

    /**
     * Proxies {@link AppModule#providePrefser(Context)}.
     */
    public static Prefser proxyProvidePrefser(
            AppModule instance,
            Context context) {
        return instance.providePrefser(context);
    }
}
