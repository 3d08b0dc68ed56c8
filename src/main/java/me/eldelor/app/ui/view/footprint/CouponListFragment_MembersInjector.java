/*
 * Puts a share model into the coupon list fragment: injectMembers throws on a null fragment, then
 * sets mShareModel from the provider, while create wraps a provider and injectMShareModel assigns
 * from any given provider without the null check.
 */
package me.eldelor.app.ui.view.footprint;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;

public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {
  private final Provider<ShareModel> mShareModelProvider;

  public CouponListFragment_MembersInjector(Provider<ShareModel> mShareModelProvider) {
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<CouponListFragment> create(Provider<ShareModel> mShareModelProvider) {
    return new CouponListFragment_MembersInjector(mShareModelProvider);
  }

  @Override
  public void injectMembers(CouponListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before loadData, which calls mShareModel directly; the fragment's injectorPresenter
    // requests this injection.
    instance.mShareModel = mShareModelProvider.get();
  }

  public static void injectMShareModel(CouponListFragment instance, Provider<ShareModel> mShareModelProvider) {
    instance.mShareModel = mShareModelProvider.get();
  }
}
