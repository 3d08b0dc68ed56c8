/*
 * Sets the two @Inject model fields of a PaymentPasswordFindFragment from the providers given at
 * construction. injectMembers fills both fields at once. The static methods each fill one field
 * from a provider passed in the call.
 */
package me.eldelor.app.ui.view.me.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.UserModel;

public final class PaymentPasswordFindFragment_MembersInjector implements MembersInjector<PaymentPasswordFindFragment> {
  private final Provider<UserModel> mUserModelProvider;
  private final Provider<AccountSecurityModel> mSecurityModelProvider;

  /**
   * The assert lines take effect only when Java assertions are enabled at runtime.
   */
  public PaymentPasswordFindFragment_MembersInjector(Provider<UserModel> mUserModelProvider, Provider<AccountSecurityModel> mSecurityModelProvider) {  
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert mSecurityModelProvider != null;
    this.mSecurityModelProvider = mSecurityModelProvider;
  }

  public static MembersInjector<PaymentPasswordFindFragment> create(Provider<UserModel> mUserModelProvider, Provider<AccountSecurityModel> mSecurityModelProvider) {  
      return new PaymentPasswordFindFragment_MembersInjector(mUserModelProvider, mSecurityModelProvider);
  }

  @Override
  public void injectMembers(PaymentPasswordFindFragment instance) {  
    // A null fragment is rejected up front with a NullPointerException carrying its own message.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    // Each call asks the providers again, so injecting twice calls get() twice on each.
    instance.mUserModel = mUserModelProvider.get();
    instance.mSecurityModel = mSecurityModelProvider.get();
  }

  public static void injectMUserModel(PaymentPasswordFindFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMSecurityModel(PaymentPasswordFindFragment instance, Provider<AccountSecurityModel> mSecurityModelProvider) {
    instance.mSecurityModel = mSecurityModelProvider.get();
  }
}
