/*
 * Sets ConversationActivity's prefser field from a Provider<Prefser>, either through injectMembers
 * or through the static injectPrefser. injectMembers throws NullPointerException for a null
 * activity, while injectPrefser does no check. The constructor asserts the provider is non-null,
 * which takes effect only when assertions are enabled. Each injection calls Provider.get again.
 */
package me.eldelor.app.ui.activities;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {

    private final Provider<Prefser> prefserProvider;

    public ConversationActivity_MembersInjector(Provider<Prefser> prefserProvider) {
        assert prefserProvider != null;
        this.prefserProvider = prefserProvider;
    }

    public static MembersInjector<ConversationActivity> create(Provider<Prefser> prefserProvider) {
        return new ConversationActivity_MembersInjector(prefserProvider);
    }

    @Override
    public void injectMembers(ConversationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference") ;
        }
        instance.prefser = prefserProvider.get();
    }

    public static void injectPrefser(ConversationActivity instance, Provider<Prefser> prefserProvider) {
        instance.prefser = prefserProvider.get() ;
    }
}
