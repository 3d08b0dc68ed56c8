/*
 * Sets SearchGoodsFragment's mGoodsModel from a provider. injectMembers throws
 * NullPointerException for a null fragment and calls get once per injection. injectMGoodsModel
 * does the same assignment statically, without that null check. The constructor's assert on the
 * provider runs only when Java assertions are enabled.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.GoodsModel;

public final class SearchGoodsFragment_MembersInjector implements MembersInjector<SearchGoodsFragment> {
  private final Provider<GoodsModel> mGoodsModelProvider;

  public SearchGoodsFragment_MembersInjector(Provider<GoodsModel> mGoodsModelProvider) {
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
  }

  public static MembersInjector<SearchGoodsFragment> create(Provider<GoodsModel> mGoodsModelProvider) {
      return new SearchGoodsFragment_MembersInjector(mGoodsModelProvider);
  }

  @Override
  public void injectMembers(SearchGoodsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMGoodsModel(SearchGoodsFragment instance, Provider<GoodsModel> mGoodsModelProvider) {
    instance.mGoodsModel = mGoodsModelProvider.get();
  }
}
