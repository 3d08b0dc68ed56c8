/*
 * Dagger members injector that fills the AccountSecurityModel field of a BindPhoneFragment from a
 * Provider. It asks the provider for a value on every injection.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;

public final class BindPhoneFragment_MembersInjector implements MembersInjector<BindPhoneFragment> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  public BindPhoneFragment_MembersInjector(Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
    // The assert is checked only when the JVM runs with assertions enabled.
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
  }

  public static MembersInjector<BindPhoneFragment> create(Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
      return new BindPhoneFragment_MembersInjector(mAccountSecurityModelProvider);
  }

  @Override
  public void injectMembers(BindPhoneFragment instance) {  
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  /**
   * Sets only this one field, using the provider passed in rather than the one this injector
   * holds.
   */
  public static void injectMAccountSecurityModel(BindPhoneFragment instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }
}
