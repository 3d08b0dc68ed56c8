/*
 * Fills the fragment's AdviserModel field from the Provider held since construction; create is
 * just a factory for the same object. injectMembers rejects a null fragment and calls get on every
 * run, so whether fragments share one model depends on the provider. injectMAdviserModel sets the
 * same field without the null check.
 */
package me.eldelor.app.ui.view.footprint;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AdviserModel;

public final class InvitingAdviserFragment_MembersInjector implements MembersInjector<InvitingAdviserFragment> {
    private final Provider<AdviserModel> mAdviserModelProvider;

    public InvitingAdviserFragment_MembersInjector(Provider<AdviserModel> mAdviserModelProvider) {
        // The assert only runs when the JVM has assertions enabled, so a null provider may
        // otherwise go unnoticed until injectMembers calls get on it.
        assert mAdviserModelProvider != null;
        this.mAdviserModelProvider = mAdviserModelProvider;
    }

    public static MembersInjector<InvitingAdviserFragment> create(Provider<AdviserModel> mAdviserModelProvider) {
        return new InvitingAdviserFragment_MembersInjector(mAdviserModelProvider);
    }

    @Override
    public void injectMembers(InvitingAdviserFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAdviserModel = mAdviserModelProvider.get();
    }

    public static void injectMAdviserModel(InvitingAdviserFragment instance, Provider<AdviserModel> mAdviserModelProvider) {
        instance.mAdviserModel = mAdviserModelProvider.get();
    }
}
