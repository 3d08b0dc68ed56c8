/*
 * Sets the five model fields of UserFragment from their providers. The constructor, or create,
 * stores one provider per field. injectMembers fills all five fields in one call, in a fixed
 * order: friendship, timeline, user, share, profile. Each static inject method sets a single field
 * from a provider passed in by the caller, without using the stored ones. Every assignment calls
 * get() on its provider at that moment, so the scope of each binding decides whether the fragment
 * shares an instance with other objects or gets its own.
 */
package me.eldelor.app.ui.view.homepage;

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

    public UserFragment_MembersInjector(
        Provider<FriendshipModel> mFriendshipModelProvider,
        Provider<TimelineModel> timelineModelProvider,
        Provider<UserModel> mUserModelProvider,
        Provider<ShareModel> mShareModelProvider,
        Provider<ProfileModel> profileModelProvider) {
        // The null checks on the providers only run when the JVM has assertions enabled; otherwise
        // a null provider fails only later, at injection.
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

    public static MembersInjector<UserFragment> create(
        Provider<FriendshipModel> mFriendshipModelProvider,
        Provider<TimelineModel> timelineModelProvider,
        Provider<UserModel> mUserModelProvider,
        Provider<ShareModel> mShareModelProvider,
        Provider<ProfileModel> profileModelProvider) {
        // A static factory that takes the same five providers in constructor order and returns the
        // injector as a MembersInjector.
        return new UserFragment_MembersInjector(mFriendshipModelProvider, timelineModelProvider, mUserModelProvider, mShareModelProvider, profileModelProvider);}

    @Override
    public void injectMembers(UserFragment instance) {
        // A null fragment is rejected before any provider is asked for a value, so no model is
        // created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If one provider's get() throws, the fields after it stay unset while the earlier ones
        // are already assigned.
        instance.mFriendshipModel = mFriendshipModelProvider.get();
        instance.timelineModel = timelineModelProvider.get();
        instance.mUserModel = mUserModelProvider.get();
        instance.mShareModel = mShareModelProvider.get();
        instance.profileModel = profileModelProvider.get();
    }

    /**
     * The static helpers let a caller fill one field at a time, for example with a provider
     * different from the stored one.
     */
    public static void injectMFriendshipModel(UserFragment instance,
        Provider<FriendshipModel> mFriendshipModelProvider) {
        instance.mFriendshipModel = mFriendshipModelProvider.get();
    }

    public static void injectTimelineModel(UserFragment instance,
        Provider<TimelineModel> timelineModelProvider) {
        instance.timelineModel = timelineModelProvider.get();
    }

    public static void injectMUserModel(UserFragment instance,
        Provider<UserModel> mUserModelProvider) {
        instance.mUserModel = mUserModelProvider.get();
    }

    public static void injectMShareModel(UserFragment instance,
        Provider<ShareModel> mShareModelProvider) {
        instance.mShareModel = mShareModelProvider.get();
    }

    public static void injectProfileModel(UserFragment instance,
        Provider<ProfileModel> profileModelProvider) {
        instance.profileModel = profileModelProvider.get();
    }
}
