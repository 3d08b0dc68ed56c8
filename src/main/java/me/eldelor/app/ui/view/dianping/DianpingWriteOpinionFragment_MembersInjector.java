/*
 * Dagger members injector that sets the fragment's mDianpingTaskModel field from a Provider,
 * calling get on it for each injection.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingWriteOpinionFragment_MembersInjector
    implements MembersInjector<DianpingWriteOpinionFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingWriteOpinionFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingWriteOpinionFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    return new DianpingWriteOpinionFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingWriteOpinionFragment instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  /**
   * Static variant that sets only this field, taking the provider as an argument on each call.
   */
  public static void injectMDianpingTaskModel(
      DianpingWriteOpinionFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
