/*
 * Fills the UserModel and FriendshipModel fields of a SearchFollowFragment from two providers held
 * by this injector. The constructor or create stores the providers once; each injectMembers call
 * then asks both providers for a value and assigns it, while the two static methods set a single
 * field from a provider passed in per call.
 */
package me.eldelor.app.ui.view.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;

public final class SearchFollowFragment_MembersInjector implements MembersInjector<SearchFollowFragment> {

  private final Provider<UserModel> mUserModelProvider;

  private final Provider<FriendshipModel> mFriendshipModelProvider;

  public SearchFollowFragment_MembersInjector(Provider<UserModel> mUserModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {
    // These asserts only run when assertions are enabled, so a null provider can still be stored
    // and will then fail with NullPointerException when get is called.
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
  }

  public static MembersInjector<SearchFollowFragment> create(Provider<UserModel> mUserModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {
    return new SearchFollowFragment_MembersInjector(mUserModelProvider, mFriendshipModelProvider);
  }

  @Override
  public void injectMembers(SearchFollowFragment instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserModel = mUserModelProvider.get();
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  /**
   * Sets just one field without needing an injector instance; unlike injectMembers there is no
   * explicit null check, so a null instance fails on the assignment itself.
   */
  public static void injectMUserModel(SearchFollowFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMFriendshipModel(SearchFollowFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }
}
