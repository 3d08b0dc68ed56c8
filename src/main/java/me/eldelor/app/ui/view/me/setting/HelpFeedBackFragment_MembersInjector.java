/*
 * Supplies HelpFeedBackFragment's injected SettingModel. The constructor keeps the Provider, and
 * injectMembers writes the provider's get() result into the fragment's mSettingModel field,
 * rejecting a null fragment with NullPointerException.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.SettingModel;

public final class HelpFeedBackFragment_MembersInjector implements MembersInjector<HelpFeedBackFragment> {
  private final Provider<SettingModel> mSettingModelProvider;

  public HelpFeedBackFragment_MembersInjector(Provider<SettingModel> mSettingModelProvider) {  
    // The assert fires only when the JVM runs with assertions enabled. Otherwise a null provider
    // is accepted here and fails later, on get().
    assert mSettingModelProvider != null;
    this.mSettingModelProvider = mSettingModelProvider;
  }

  public static MembersInjector<HelpFeedBackFragment> create(Provider<SettingModel> mSettingModelProvider) {  
      return new HelpFeedBackFragment_MembersInjector(mSettingModelProvider);
  }

  @Override
  public void injectMembers(HelpFeedBackFragment instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSettingModel = mSettingModelProvider.get();
  }

  public static void injectMSettingModel(HelpFeedBackFragment instance, Provider<SettingModel> mSettingModelProvider) {  
    instance.mSettingModel = mSettingModelProvider.get();
  }
}
