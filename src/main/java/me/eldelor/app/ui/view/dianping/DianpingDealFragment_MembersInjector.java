/*
 * Sets the fragment's DianpingTaskModel field from a Provider when Dagger injects members.
 * injectMembers rejects a null fragment and assigns whatever the provider returns; the static
 * injectMDianpingTaskModel does the same assignment without the null check.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingDealFragment_MembersInjector implements MembersInjector<DianpingDealFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingDealFragment_MembersInjector(Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
    // Java asserts run only when assertions are enabled, so otherwise a null provider gets through
    // here and fails later, when get is called.
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingDealFragment> create(Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
      return new DianpingDealFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingDealFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether fragments share one model depends on the
    // provider's scope.
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(DianpingDealFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
