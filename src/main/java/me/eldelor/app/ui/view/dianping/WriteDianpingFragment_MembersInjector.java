/*
 * Supplies WriteDianpingFragment's one injected field, mDianpingTaskModel, from a Dagger Provider.
 * The provider is stored at construction and asked again on every injection, so each call takes
 * whatever the provider returns at that moment.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class WriteDianpingFragment_MembersInjector
    implements MembersInjector<WriteDianpingFragment> {
  private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

  public WriteDianpingFragment_MembersInjector(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert mDianpingTaskModelProvider != null;
    this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
  }

  public static MembersInjector<WriteDianpingFragment> create(
      Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
      return new WriteDianpingFragment_MembersInjector(mDianpingTaskModelProvider);
  }

  @Override
  public void injectMembers(WriteDianpingFragment instance) {  
    // Rejects a null fragment up front with a clear message, instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }

  /**
   * Static form that injects just this field without building an injector.
   */
  public static void injectMDianpingTaskModel(
      WriteDianpingFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {  
    instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
  }
}
