/*
 * Sets FittingPicPreviewActivity's mShopModel field from a Provider<ShopModel>. injectMembers
 * rejects a null activity with NullPointerException before assigning, and the static
 * injectMShopModel assigns without checking. The assert in the constructor guards against a null
 * provider only when assertions are enabled.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShopModel;

public final class FittingPicPreviewActivity_MembersInjector implements MembersInjector<FittingPicPreviewActivity> {

    private final Provider<ShopModel> mShopModelProvider;

    public FittingPicPreviewActivity_MembersInjector(Provider<ShopModel> mShopModelProvider) {
        assert mShopModelProvider != null;
        this.mShopModelProvider = mShopModelProvider;
    }

    public static MembersInjector<FittingPicPreviewActivity> create(Provider<ShopModel> mShopModelProvider) {
        return new FittingPicPreviewActivity_MembersInjector(mShopModelProvider);
    }

    @Override
    public void injectMembers(FittingPicPreviewActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference") ;
        }
        // Each call asks the provider anew, so repeated injection may or may not give the same
        // model, depending on how the provider is scoped.
        instance.mShopModel = mShopModelProvider.get();
    }

    public static void injectMShopModel(FittingPicPreviewActivity instance, Provider<ShopModel> mShopModelProvider) {
        instance.mShopModel = mShopModelProvider.get() ;
    }
}
