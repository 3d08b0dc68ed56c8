/*
 * Fills GoodsFragment's GoodsModel and UserModel fields from two providers held by this injector.
 * Each injectMembers call asks both providers for a fresh value and assigns it, while the two
 * static methods set one field from a provider passed in per call.
 */
package me.eldelor.app.ui.view.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.UserModel;

public final class GoodsFragment_MembersInjector implements MembersInjector<GoodsFragment> {

  private final Provider<GoodsModel> mGoodsModelProvider;

  private final Provider<UserModel> mUserModelProvider;

  public GoodsFragment_MembersInjector(Provider<GoodsModel> mGoodsModelProvider, Provider<UserModel> mUserModelProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails when get is called.
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<GoodsFragment> create(Provider<GoodsModel> mGoodsModelProvider, Provider<UserModel> mUserModelProvider) {
    return new GoodsFragment_MembersInjector(mGoodsModelProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(GoodsFragment instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGoodsModel = mGoodsModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  /**
   * Sets one field without an injector instance; a null instance fails on the assignment.
   */
  public static void injectMGoodsModel(GoodsFragment instance, Provider<GoodsModel> mGoodsModelProvider) {
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMUserModel(GoodsFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }
}
