/*
 * Fills the fragment's DianpingTaskModel field from a provider. injectMembers does this for a
 * given fragment after checking it for null, and the static helper does the same without the
 * check. The field has to stay non-private so this same-package class can assign it.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingOpinionFragment_MembersInjector
    implements MembersInjector<DianpingOpinionFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingOpinionFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider only fails later,
    // at get().
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingOpinionFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    return new DianpingOpinionFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingOpinionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(
      DianpingOpinionFragment instance,
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
