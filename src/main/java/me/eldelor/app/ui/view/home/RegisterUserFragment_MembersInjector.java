/*
 * Sets RegisterUserFragment's two injected model fields from providers held since construction.
 * The constructor asserts that both providers are non-null, a check that runs only when Java
 * assertions are enabled. injectMembers throws NullPointerException for a null fragment, then
 * calls get once on each provider for every injection. The two static methods each set a single
 * field from the provider they are given, with no null check on the fragment.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;

public final class RegisterUserFragment_MembersInjector implements MembersInjector<RegisterUserFragment> {
  private final Provider<UserModel> mUserModelProvider;
  private final Provider<FriendshipModel> mFriendshipModelProvider;

  public RegisterUserFragment_MembersInjector(Provider<UserModel> mUserModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
  }

  public static MembersInjector<RegisterUserFragment> create(Provider<UserModel> mUserModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {
      return new RegisterUserFragment_MembersInjector(mUserModelProvider, mFriendshipModelProvider);
  }

  @Override
  public void injectMembers(RegisterUserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserModel = mUserModelProvider.get();
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  public static void injectMUserModel(RegisterUserFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMFriendshipModel(RegisterUserFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }
}
