/*
 * Sets AnnounceActivity's messageModel from a Provider. injectMembers throws NullPointerException
 * for a null activity, while the static injectMessageModel has no such check. The constructor's
 * assert on the provider runs only when assertions are enabled. Provider.get is called on each
 * injection, so whether activities share one model depends on the provider.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.MessageModel;

public final class AnnounceActivity_MembersInjector implements MembersInjector<AnnounceActivity> {

    private final Provider<MessageModel> messageModelProvider;

    public AnnounceActivity_MembersInjector(Provider<MessageModel> messageModelProvider) {
        assert messageModelProvider != null;
        this.messageModelProvider = messageModelProvider;
    }

    public static MembersInjector<AnnounceActivity> create(Provider<MessageModel> messageModelProvider) {
        return new AnnounceActivity_MembersInjector(messageModelProvider);
    }

    @Override
    public void injectMembers(AnnounceActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference") ;
        }
        instance.messageModel = messageModelProvider.get();
    }

    public static void injectMessageModel(AnnounceActivity instance, Provider<MessageModel> messageModelProvider) {
        instance.messageModel = messageModelProvider.get() ;
    }
}
