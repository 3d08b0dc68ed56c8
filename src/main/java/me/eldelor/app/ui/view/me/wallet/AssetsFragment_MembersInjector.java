/*
 * Supplies AssetsFragment's mUserModel from a provider kept since construction. injectMembers
 * throws on a null fragment, then assigns one provider value. injectMUserModel makes the same
 * assignment from a provider the caller supplies, without that check.
 */
package me.eldelor.app.ui.view.me.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.UserModel;

public final class AssetsFragment_MembersInjector implements MembersInjector<AssetsFragment> {
  private final Provider<UserModel> mUserModelProvider;

  public AssetsFragment_MembersInjector(Provider<UserModel> mUserModelProvider) {  
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<AssetsFragment> create(Provider<UserModel> mUserModelProvider) {  
    return new AssetsFragment_MembersInjector(mUserModelProvider);
  }

  @Override
  public void injectMembers(AssetsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether repeated injections get the same UserModel
    // depends on the provider's scope.
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMUserModel(AssetsFragment instance, Provider<UserModel> mUserModelProvider) {  
    instance.mUserModel = mUserModelProvider.get();
  }
}
