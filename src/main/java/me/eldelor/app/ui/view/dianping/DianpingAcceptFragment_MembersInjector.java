/*
 * Fills DianpingAcceptFragment's mDianpingTaskModel field from a Provider. The constructor, or
 * create, stores the provider, and injectMembers takes a model from it each time it runs. The
 * static injectMDianpingTaskModel assigns the same field without needing an injector instance.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingAcceptFragment_MembersInjector implements MembersInjector<DianpingAcceptFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingAcceptFragment_MembersInjector(Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  @Override
  public void injectMembers(DianpingAcceptFragment instance) {
    // A null fragment is rejected with NullPointerException. The provider is checked only by the
    // assert in the constructor, which runs only when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static MembersInjector<DianpingAcceptFragment> create(Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
      return new DianpingAcceptFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  public static void injectMDianpingTaskModel(DianpingAcceptFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
