/*
 * Sets a Navigator's context field from a Provider of Context each time injectMembers runs; a null
 * Navigator is rejected with NullPointerException before the provider is asked.
 */
package me.eldelor.app.common;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Navigator_MembersInjector implements MembersInjector<Navigator> {

    private final Provider<Context> contextProvider;

    public Navigator_MembersInjector(Provider<Context> contextProvider) {
        // Checked only when assertions are enabled; without them a null provider surfaces at the
        // first injection.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<Navigator> create(Provider<Context> contextProvider) {
        return new Navigator_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(Navigator instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }

    public static void injectContext(Navigator instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
