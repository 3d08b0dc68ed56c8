/*
 * Fills the two injected model fields of AdvisorFragment from Dagger providers: the constructor or
 * create stores the providers, and injectMembers pulls one value from each into mUserModel and
 * mFriendshipModel. The static inject methods set a single field from a given provider.
 */
package me.eldelor.app.ui.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;

public final class AdvisorFragment_MembersInjector implements MembersInjector<AdvisorFragment> {
  private final Provider<UserModel> mUserModelProvider;
  private final Provider<FriendshipModel> mFriendshipModelProvider;

  public AdvisorFragment_MembersInjector(Provider<UserModel> mUserModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {  
    // Java assert runs only with assertions enabled; otherwise a null provider passes here and
    // fails later at injection.
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;  
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
  }

  public static MembersInjector<AdvisorFragment> create(Provider<UserModel> mUserModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {  
      return new AdvisorFragment_MembersInjector(mUserModelProvider, mFriendshipModelProvider);
  }

  @Override
  public void injectMembers(AdvisorFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.mUserModel = mUserModelProvider.get();  
    instance.mFriendshipModel = mFriendshipModelProvider.get();  
  }

  public static void injectMUserModel(AdvisorFragment instance, Provider<UserModel> mUserModelProvider) {  
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMFriendshipModel(AdvisorFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {  
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

}
