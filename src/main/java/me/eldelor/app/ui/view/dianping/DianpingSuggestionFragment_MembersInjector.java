/*
 * Sets DianpingSuggestionFragment's mDianpingTaskModel field from a Dagger provider. create, or
 * the constructor, stores the provider, and injectMembers rejects a null fragment and then assigns
 * the provider's get result directly to the package-visible field. The static
 * injectMDianpingTaskModel does the same with a provider the caller supplies, without the null
 * check on the fragment.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingSuggestionFragment_MembersInjector
  implements MembersInjector<DianpingSuggestionFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingSuggestionFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingSuggestionFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {    return new DianpingSuggestionFragment_MembersInjector(
        mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingSuggestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether fragments share one model depends on the
    // provider's binding.
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(
      DianpingSuggestionFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
