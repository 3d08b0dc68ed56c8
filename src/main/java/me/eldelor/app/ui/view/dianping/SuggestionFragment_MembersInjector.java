/*
 * Sets the suggestion fragment's mGoodsModel field from a provider. injectMembers throws
 * NullPointerException for a null fragment, while the static injectMGoodsModel assigns without
 * that check. The constructor asserts a non-null provider, which is checked only when Java
 * assertions are enabled.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.GoodsModel;

public final class SuggestionFragment_MembersInjector
    implements MembersInjector<SuggestionFragment> {
  private final Provider<GoodsModel> mGoodsModelProvider;

  public SuggestionFragment_MembersInjector(Provider<GoodsModel> mGoodsModelProvider) {
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
  }

  public static MembersInjector<SuggestionFragment> create(
      Provider<GoodsModel> mGoodsModelProvider) {
    return new SuggestionFragment_MembersInjector(mGoodsModelProvider);
  }

  @Override
  public void injectMembers(SuggestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMGoodsModel(
      SuggestionFragment instance, Provider<GoodsModel> mGoodsModelProvider) {
    // Unlike injectMembers, this does no null check, so a null fragment fails here with a
    // NullPointerException on the field write.
    instance.mGoodsModel = mGoodsModelProvider.get();
  }
}
