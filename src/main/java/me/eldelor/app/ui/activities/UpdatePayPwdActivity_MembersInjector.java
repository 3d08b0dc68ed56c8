/*
 * Fills UpdatePayPwdActivity's two injected fields from Dagger providers. The constructor keeps
 * both providers and asserts they are non-null when assertions are on. injectMembers rejects a
 * null activity, then asks each provider for a value on every call. The two static methods each
 * set one field from a provider passed in directly.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.UserModel;

public final class UpdatePayPwdActivity_MembersInjector implements MembersInjector<UpdatePayPwdActivity> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;
  private final Provider<UserModel> mUserModelProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider fails later,
   * at get().
   */
  public UpdatePayPwdActivity_MembersInjector(Provider<AccountSecurityModel> mAccountSecurityModelProvider, Provider<UserModel> mUserModelProvider) {  
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<UpdatePayPwdActivity> create(Provider<AccountSecurityModel> mAccountSecurityModelProvider, Provider<UserModel> mUserModelProvider) {  
      return new UpdatePayPwdActivity_MembersInjector(mAccountSecurityModelProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(UpdatePayPwdActivity instance) {  
    // Checked first, so neither provider is asked for a value when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMAccountSecurityModel(UpdatePayPwdActivity instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  public static void injectMUserModel(UpdatePayPwdActivity instance, Provider<UserModel> mUserModelProvider) {  
    instance.mUserModel = mUserModelProvider.get();
  }
}
