/*
 * Sets a GoodsDetailFragment's mGoodsModel and mUserModel from two Providers. The constructor, or
 * create, stores the providers, asserting non-null when assertions are enabled. injectMembers
 * rejects a null instance and calls get() on each provider, so every injection gets whatever the
 * provider supplies at that moment. The two static helpers each set a single field from a given
 * provider.
 */
package me.eldelor.app.ui.view.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.UserModel;

public final class GoodsDetailFragment_MembersInjector implements MembersInjector<GoodsDetailFragment> {
  private final Provider<GoodsModel> mGoodsModelProvider;

  private final Provider<UserModel> mUserModelProvider;

  public GoodsDetailFragment_MembersInjector(Provider<GoodsModel> mGoodsModelProvider, Provider<UserModel> mUserModelProvider) {  
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<GoodsDetailFragment> create(Provider<GoodsModel> mGoodsModelProvider, Provider<UserModel> mUserModelProvider) {  
      return new GoodsDetailFragment_MembersInjector(mGoodsModelProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(GoodsDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set here; the fragment's requests depend on each one's getService().
    instance.mGoodsModel = mGoodsModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMGoodsModel(GoodsDetailFragment instance, Provider<GoodsModel> mGoodsModelProvider) {  
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMUserModel(GoodsDetailFragment instance, Provider<UserModel> mUserModelProvider) {  
    instance.mUserModel = mUserModelProvider.get();
  }
}
