/*
 * Dagger members injector that sets the mFriendshipModel field of a SupermanFragment from a
 * Provider. It works either through an instance built by create or through the static
 * injectMFriendshipModel helper. Each injection calls the provider's get, so whether fragments
 * share one model depends on how the provider scopes it.
 */
package me.eldelor.app.ui.view.me.attention;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;

public final class SupermanFragment_MembersInjector implements MembersInjector<SupermanFragment> {
  private final Provider<FriendshipModel> mFriendshipModelProvider;

  public SupermanFragment_MembersInjector(Provider<FriendshipModel> mFriendshipModelProvider) {
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
  }

  public static MembersInjector<SupermanFragment> create(
      Provider<FriendshipModel> mFriendshipModelProvider) {
    return new SupermanFragment_MembersInjector(mFriendshipModelProvider);
  }

  @Override
  public void injectMembers(SupermanFragment instance) {
    // A null target fails at once with a NullPointerException instead of leaving the field unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  public static void injectMFriendshipModel(
      SupermanFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }
}
