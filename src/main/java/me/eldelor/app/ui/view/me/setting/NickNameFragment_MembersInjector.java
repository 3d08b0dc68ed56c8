/*
 * Dagger members injector that sets NickNameFragment's SettingModel field from a Provider, calling
 * get() on every injection.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.SettingModel;

public final class NickNameFragment_MembersInjector implements MembersInjector<NickNameFragment> {
  private final Provider<SettingModel> mSettingModelProvider;

  public NickNameFragment_MembersInjector(Provider<SettingModel> mSettingModelProvider) {  
    // Checked only when assertions are enabled.
    assert mSettingModelProvider != null;
    this.mSettingModelProvider = mSettingModelProvider;
  }

  public static MembersInjector<NickNameFragment> create(Provider<SettingModel> mSettingModelProvider) {  
      return new NickNameFragment_MembersInjector(mSettingModelProvider);
  }

  @Override
  public void injectMembers(NickNameFragment instance) {  
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSettingModel = mSettingModelProvider.get();
  }

  /**
   * Injects only this field from the provider passed in.
   */
  public static void injectMSettingModel(NickNameFragment instance, Provider<SettingModel> mSettingModelProvider) {
    instance.mSettingModel = mSettingModelProvider.get();
  }
}
