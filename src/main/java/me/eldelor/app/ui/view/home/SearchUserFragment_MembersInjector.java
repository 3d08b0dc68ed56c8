/*
 * Sets the two @Inject fields of SearchUserFragment from the providers it holds. create and the
 * constructor only store the providers; the asserts reject null only when assertions are enabled.
 * injectMembers throws NullPointerException for a null fragment and otherwise asks each provider
 * for a value, so every injection gets whatever that provider returns at that moment. The static
 * inject methods each set one field from the provider they are given.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;

public final class SearchUserFragment_MembersInjector implements MembersInjector<SearchUserFragment> {
  private final Provider<FriendshipModel> mFriendshipModelProvider;

  private final Provider<UserModel> mUserModelProvider;

  public SearchUserFragment_MembersInjector(
      Provider<FriendshipModel> mFriendshipModelProvider,
      Provider<UserModel> mUserModelProvider) {
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<SearchUserFragment> create(
      Provider<FriendshipModel> mFriendshipModelProvider,
      Provider<UserModel> mUserModelProvider) {
    return new SearchUserFragment_MembersInjector(mFriendshipModelProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(SearchUserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFriendshipModel = mFriendshipModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMFriendshipModel(
      SearchUserFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  public static void injectMUserModel(
      SearchUserFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }
}
