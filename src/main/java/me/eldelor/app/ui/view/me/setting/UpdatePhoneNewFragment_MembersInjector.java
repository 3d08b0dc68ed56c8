/*
 * Fills UpdatePhoneNewFragment's AccountSecurityModel field from a Provider, calling get once per
 * injection, so whether each fragment gets a new or a shared model depends on the Provider.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;

public final class UpdatePhoneNewFragment_MembersInjector
    implements MembersInjector<UpdatePhoneNewFragment> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  public UpdatePhoneNewFragment_MembersInjector(
      Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null Provider surfaces at
    // the first injection.
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
  }

  public static MembersInjector<UpdatePhoneNewFragment> create(
      Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    return new UpdatePhoneNewFragment_MembersInjector(mAccountSecurityModelProvider);
  }

  @Override
  public void injectMembers(UpdatePhoneNewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  /**
   * Static form for setting the field without an injector instance; unlike injectMembers it does
   * not check the instance for null.
   */
  public static void injectMAccountSecurityModel(UpdatePhoneNewFragment instance,
      Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }
}
