/*
 * Fills the fragment's DianpingTaskModel field from a provider. injectMembers does this for a
 * given fragment after rejecting null, and the static helper does the same without that check. The
 * field has to stay non-private so this same-package class can assign it.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingRecommendFragment_MembersInjector
    implements MembersInjector<DianpingRecommendFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingRecommendFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider only fails later,
    // at get().
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingRecommendFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    return new DianpingRecommendFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingRecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(
      DianpingRecommendFragment instance,
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
