/*
 * Sets DianpingSuccessFragment's mDianpingTaskModel field from a Dagger provider. The constructor,
 * or create, stores the provider, and injectMembers calls get on it and assigns the result
 * straight to the package-visible field. injectMDianpingTaskModel does the same with a provider
 * passed in by the caller.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingSuccessFragment_MembersInjector
  implements MembersInjector<DianpingSuccessFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingSuccessFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingSuccessFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {    return new DianpingSuccessFragment_MembersInjector(
        mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingSuccessFragment instance) {
    // A null fragment fails here with a message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(
      DianpingSuccessFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
