/*
 * Dagger members injector that fills AccountSecurityFragment's three @Inject fields from the
 * providers given at construction. injectMembers calls get on each provider every time it runs, so
 * whether the fragment gets shared or new models depends on the providers. The static inject
 * methods each set one field from a provider passed in directly.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.UserModel;

public final class AccountSecurityFragment_MembersInjector implements MembersInjector<AccountSecurityFragment> {
  private final Provider<UserModel> mUserModelProvider;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;

  public AccountSecurityFragment_MembersInjector(Provider<UserModel> mUserModelProvider, Provider<ProfileModel> profileModelProvider, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    // Java assertions only run when they are enabled, so without them a null provider is stored
    // here and fails later, inside injectMembers.
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert profileModelProvider != null;
    this.profileModelProvider = profileModelProvider;
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
  }

  public static MembersInjector<AccountSecurityFragment> create(Provider<UserModel> mUserModelProvider, Provider<ProfileModel> profileModelProvider, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
      return new AccountSecurityFragment_MembersInjector(mUserModelProvider, profileModelProvider, mAccountSecurityModelProvider);
  }

  @Override
  public void injectMembers(AccountSecurityFragment instance) {
    // A null fragment is rejected with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserModel = mUserModelProvider.get();
    instance.profileModel = profileModelProvider.get();
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  /**
   * Sets only this one field; unlike injectMembers it does not check instance for null.
   */
  public static void injectMUserModel(AccountSecurityFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectProfileModel(AccountSecurityFragment instance, Provider<ProfileModel> profileModelProvider) {
    instance.profileModel = profileModelProvider.get();
  }

  public static void injectMAccountSecurityModel(AccountSecurityFragment instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }
}
