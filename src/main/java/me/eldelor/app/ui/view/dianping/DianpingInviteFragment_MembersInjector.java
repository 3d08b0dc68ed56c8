/*
 * Fills the fragment's DianpingTaskModel field from a provider. Each injectMembers call calls the
 * provider's get() for the value it assigns. A null fragment throws, while the static helper
 * assigns without a null check.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingInviteFragment_MembersInjector implements MembersInjector<DianpingInviteFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingInviteFragment_MembersInjector(Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
    // The provider check is an assert, so it runs only when assertions are enabled.
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingInviteFragment> create(Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
      return new DianpingInviteFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingInviteFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(DianpingInviteFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
