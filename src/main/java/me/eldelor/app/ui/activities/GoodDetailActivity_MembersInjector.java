/*
 * Sets GoodDetailActivity's two model fields, mGoodsModel and mUserModel, each from its own
 * Provider. injectMembers throws NullPointerException for a null activity and then assigns the
 * goods model before the user model. Each static method sets just one of the fields and skips the
 * null check.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.UserModel;

public final class GoodDetailActivity_MembersInjector implements MembersInjector<GoodDetailActivity> {

    private final Provider<GoodsModel> mGoodsModelProvider;

    private final Provider<UserModel> mUserModelProvider;

    public GoodDetailActivity_MembersInjector(Provider<GoodsModel> mGoodsModelProvider, Provider<UserModel> mUserModelProvider) {
        // Both providers are checked with assert, which has no effect unless assertions are
        // enabled, so a null provider would otherwise surface only when get is called.
        assert mGoodsModelProvider != null;
        this.mGoodsModelProvider = mGoodsModelProvider;
        assert mUserModelProvider != null;
        this.mUserModelProvider = mUserModelProvider;
    }

    public static MembersInjector<GoodDetailActivity> create(Provider<GoodsModel> mGoodsModelProvider, Provider<UserModel> mUserModelProvider) {
        return new GoodDetailActivity_MembersInjector(mGoodsModelProvider, mUserModelProvider);
    }

    @Override
    public void injectMembers(GoodDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference") ;
        }
        // Each field gets a fresh Provider.get result per injection; sharing across activities
        // depends on the providers' scope.
        instance.mGoodsModel = mGoodsModelProvider.get();
        instance.mUserModel = mUserModelProvider.get();
    }

    public static void injectMGoodsModel(GoodDetailActivity instance, Provider<GoodsModel> mGoodsModelProvider) {
        instance.mGoodsModel = mGoodsModelProvider.get() ;
    }

    public static void injectMUserModel(GoodDetailActivity instance, Provider<UserModel> mUserModelProvider) {
        instance.mUserModel = mUserModelProvider.get() ;
    }
}
