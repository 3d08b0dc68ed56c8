/*
 * Fills FansFragment's mFriendshipModel field from a Provider. injectMembers rejects a null
 * fragment with a NullPointerException before assigning provider.get(). The static
 * injectMFriendshipModel makes the same assignment without that check.
 */
package me.eldelor.app.ui.view.me;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;

public final class FansFragment_MembersInjector implements MembersInjector<FansFragment> {
  private final Provider<FriendshipModel> mFriendshipModelProvider;

  public FansFragment_MembersInjector(Provider<FriendshipModel> mFriendshipModelProvider) {  
    // This is checked only when the JVM runs with assertions enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
  }

  public static MembersInjector<FansFragment> create(Provider<FriendshipModel> mFriendshipModelProvider) {  
      return new FansFragment_MembersInjector(mFriendshipModelProvider);
  }

  @Override
  public void injectMembers(FansFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  public static void injectMFriendshipModel(FansFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {  
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }
}
