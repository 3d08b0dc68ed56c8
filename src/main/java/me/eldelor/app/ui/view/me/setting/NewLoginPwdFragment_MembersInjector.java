/*
 * Dagger members injector that gives NewLoginPwdFragment its AccountSecurityModel from a Provider.
 * injectMembers requests a new value from the provider each time it runs.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;

public final class NewLoginPwdFragment_MembersInjector implements MembersInjector<NewLoginPwdFragment> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  public NewLoginPwdFragment_MembersInjector(Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
    // Evaluated only if assertions are enabled in the running JVM.
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
  }

  public static MembersInjector<NewLoginPwdFragment> create(Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
      return new NewLoginPwdFragment_MembersInjector(mAccountSecurityModelProvider);
  }

  @Override
  public void injectMembers(NewLoginPwdFragment instance) {  
    // Injecting into null throws a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  /**
   * Sets this single field using a caller-supplied provider instead of the stored one.
   */
  public static void injectMAccountSecurityModel(NewLoginPwdFragment instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }
}
