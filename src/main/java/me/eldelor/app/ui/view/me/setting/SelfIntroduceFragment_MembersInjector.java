/*
 * Fills the fragment's SettingModel field from a Dagger Provider. The constructor or create stores
 * the provider, and injectMembers calls get() once per injection and assigns the result, rejecting
 * a null fragment with a NullPointerException. The static injectMSettingModel sets the same field
 * without that null check. The constructor's assert tests the provider only when assertions are
 * enabled.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.SettingModel;

public final class SelfIntroduceFragment_MembersInjector
    implements MembersInjector<SelfIntroduceFragment> {
  private final Provider<SettingModel> mSettingModelProvider;

  public SelfIntroduceFragment_MembersInjector(Provider<SettingModel> mSettingModelProvider) {
    assert mSettingModelProvider != null;
    this.mSettingModelProvider = mSettingModelProvider;
  }

  public static MembersInjector<SelfIntroduceFragment> create(
      Provider<SettingModel> mSettingModelProvider) {
    return new SelfIntroduceFragment_MembersInjector(mSettingModelProvider);
  }

  @Override
  public void injectMembers(SelfIntroduceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSettingModel = mSettingModelProvider.get();
  }

  public static void injectMSettingModel(
      SelfIntroduceFragment instance, Provider<SettingModel> mSettingModelProvider) {
    instance.mSettingModel = mSettingModelProvider.get();
  }
}
