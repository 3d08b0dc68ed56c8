/*
 * Sets the share fragment's mShareModel field from a provider. injectMembers throws
 * NullPointerException for a null fragment, while the static injectMShareModel assigns without
 * that check. The constructor asserts a non-null provider, which is checked only when Java
 * assertions are enabled.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;

public final class DianpingShareFragment_MembersInjector
    implements MembersInjector<DianpingShareFragment> {
  private final Provider<ShareModel> mShareModelProvider;

  public DianpingShareFragment_MembersInjector(Provider<ShareModel> mShareModelProvider) {
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<DianpingShareFragment> create(
      Provider<ShareModel> mShareModelProvider) {
    return new DianpingShareFragment_MembersInjector(mShareModelProvider);
  }

  @Override
  public void injectMembers(DianpingShareFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls provider.get(), so whether fragments share one model depends on the
    // provider.
    instance.mShareModel = mShareModelProvider.get();
  }

  public static void injectMShareModel(
      DianpingShareFragment instance, Provider<ShareModel> mShareModelProvider) {
    instance.mShareModel = mShareModelProvider.get();
  }
}
