/*
 * Dagger member injector that fills GoodsSearchFragment.mGoodsModel from a Provider and rejects a
 * null fragment with a NullPointerException. Each injection asks the provider again, so the
 * provider's scoping decides whether instances are shared.
 */
package me.eldelor.app.ui.view.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.GoodsModel;

public final class GoodsSearchFragment_MembersInjector implements MembersInjector<GoodsSearchFragment> {
  private final Provider<GoodsModel> mGoodsModelProvider;

  public GoodsSearchFragment_MembersInjector(Provider<GoodsModel> mGoodsModelProvider) {
    // The assert only runs when assertions are enabled, so a null provider may otherwise pass
    // silently until get is called.
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
  }

  public static MembersInjector<GoodsSearchFragment> create(Provider<GoodsModel> mGoodsModelProvider) {
    return new GoodsSearchFragment_MembersInjector(mGoodsModelProvider);
  }

  @Override
  public void injectMembers(GoodsSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMGoodsModel(GoodsSearchFragment instance, Provider<GoodsModel> mGoodsModelProvider) {
    instance.mGoodsModel = mGoodsModelProvider.get();
  }
}
