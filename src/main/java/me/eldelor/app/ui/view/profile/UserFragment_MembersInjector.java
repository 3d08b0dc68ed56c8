/*
 * Fills five injected model fields of UserFragment from Dagger providers: the constructor or
 * create stores one provider per field, and injectMembers calls each provider's get and assigns
 * the result. The static inject methods let a single field be set from a supplied provider without
 * touching the rest. Providers are expected to be non-null, which the assertions check when
 * assertions are enabled.
 */
package me.eldelor.app.ui.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.UserModel;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<FriendshipModel> mFriendshipModelProvider;
  private final Provider<TimelineModel> timelineModelProvider;
  private final Provider<UserModel> mUserModelProvider;
  private final Provider<ShareModel> mShareModelProvider;
  private final Provider<ProfileModel> profileModelProvider;

  /**
   * Parameters follow the order friendship, timeline, user, share, profile, and create forwards
   * them in that same order.
   */
  public UserFragment_MembersInjector(Provider<FriendshipModel> mFriendshipModelProvider, Provider<TimelineModel> timelineModelProvider, Provider<UserModel> mUserModelProvider, Provider<ShareModel> mShareModelProvider, Provider<ProfileModel> profileModelProvider) {  
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;  
    assert timelineModelProvider != null;
    this.timelineModelProvider = timelineModelProvider;  
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;  
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;  
    assert profileModelProvider != null;
    this.profileModelProvider = profileModelProvider;
  }

  public static MembersInjector<UserFragment> create(Provider<FriendshipModel> mFriendshipModelProvider, Provider<TimelineModel> timelineModelProvider, Provider<UserModel> mUserModelProvider, Provider<ShareModel> mShareModelProvider, Provider<ProfileModel> profileModelProvider) {  
      return new UserFragment_MembersInjector(mFriendshipModelProvider, timelineModelProvider, mUserModelProvider, mShareModelProvider, profileModelProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {  
    // A null fragment is rejected before any provider is called, so no field is set on a failed
    // call.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // A get call is made for each field on every injection; whether it returns a shared or a new
    // model depends on how the provider is bound.
    instance.mFriendshipModel = mFriendshipModelProvider.get();  
    instance.timelineModel = timelineModelProvider.get();  
    instance.mUserModel = mUserModelProvider.get();  
    instance.mShareModel = mShareModelProvider.get();  
    instance.profileModel = profileModelProvider.get();  
  }

  /**
   * Sets only mFriendshipModel and leaves the other four fields as they are; each of the other
   * static methods does the same for its own field.
   */
  public static void injectMFriendshipModel(UserFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {  
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  public static void injectTimelineModel(UserFragment instance, Provider<TimelineModel> timelineModelProvider) {  
    instance.timelineModel = timelineModelProvider.get();
  }

  public static void injectMUserModel(UserFragment instance, Provider<UserModel> mUserModelProvider) {  
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMShareModel(UserFragment instance, Provider<ShareModel> mShareModelProvider) {  
    instance.mShareModel = mShareModelProvider.get();
  }

  public static void injectProfileModel(UserFragment instance, Provider<ProfileModel> profileModelProvider) {  
    instance.profileModel = profileModelProvider.get();
  }

}
