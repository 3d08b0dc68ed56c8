/*
 * Dagger members injector that fills the fragment's injected DianpingTaskModel field from a
 * Provider. injectMembers rejects a null fragment and calls the provider's get() on every
 * injection, so the provider decides whether instances are shared. The static helper sets the same
 * field without the null check.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingAdvisetSuccessFragment_MembersInjector
    implements MembersInjector<DianpingAdvisetSuccessFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public DianpingAdvisetSuccessFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored as is.
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<DianpingAdvisetSuccessFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    return new DianpingAdvisetSuccessFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(DianpingAdvisetSuccessFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, and its result overwrites any model already set
    // on the fragment.
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  public static void injectMDianpingTaskModel(
      DianpingAdvisetSuccessFragment instance,
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
