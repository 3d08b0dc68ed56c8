/*
 * Fills the fragment's NearShopModel and Prefser fields from two Providers kept since
 * construction, with create as a plain factory for the same object. injectMembers rejects a null
 * fragment and then calls get on each provider in turn, the model first, so the fragment's
 * preference lookup works only after this has run. Each static inject method sets one field with
 * no null check.
 */
package me.eldelor.app.ui.view.home;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.NearShopModel;

public final class NearShopFragment_MembersInjector implements MembersInjector<NearShopFragment> {
    private final Provider<NearShopModel> mNearShopModelProvider;
    private final Provider<Prefser> prefserProvider;

    public NearShopFragment_MembersInjector(Provider<NearShopModel> mNearShopModelProvider, Provider<Prefser> prefserProvider) {
        assert mNearShopModelProvider != null;
        this.mNearShopModelProvider = mNearShopModelProvider;
        assert prefserProvider != null;
        this.prefserProvider = prefserProvider;
    }

    public static MembersInjector<NearShopFragment> create(Provider<NearShopModel> mNearShopModelProvider, Provider<Prefser> prefserProvider) {
        return new NearShopFragment_MembersInjector(mNearShopModelProvider, prefserProvider);
    }

    @Override
    public void injectMembers(NearShopFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If the model provider throws, prefser stays unset.
        instance.mNearShopModel = mNearShopModelProvider.get();
        instance.prefser = prefserProvider.get();
    }

    /**
     * Sets only the model field; prefser is left as it was.
     */
    public static void injectMNearShopModel(NearShopFragment instance, Provider<NearShopModel> mNearShopModelProvider) {
        instance.mNearShopModel = mNearShopModelProvider.get();
    }

    public static void injectPrefser(NearShopFragment instance, Provider<Prefser> prefserProvider) {
        instance.prefser = prefserProvider.get();
    }
}
