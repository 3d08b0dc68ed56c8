/*
 * Dagger members injector for BindWeixinFragment that sets its AccountSecurityModel field from the
 * held Provider. Each injectMembers call takes a fresh get() from the provider.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;

public final class BindWeixinFragment_MembersInjector implements MembersInjector<BindWeixinFragment> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  public BindWeixinFragment_MembersInjector(Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
    // The check only applies when assertions are enabled at run time.
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
  }

  public static MembersInjector<BindWeixinFragment> create(Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
      return new BindWeixinFragment_MembersInjector(mAccountSecurityModelProvider);
  }

  @Override
  public void injectMembers(BindWeixinFragment instance) {  
    // A null fragment fails fast with a NullPointerException and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  /**
   * Lets a caller inject just this field with any provider, independent of this injector's own.
   */
  public static void injectMAccountSecurityModel(BindWeixinFragment instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }
}
