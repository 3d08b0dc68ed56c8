/*
 * Fills DynamicDetailFragment's two injected model fields from providers given at construction.
 * injectMembers rejects a null fragment with a NullPointerException, then calls get on each
 * provider, so the fragment receives whatever instance the provider returns at that moment. The
 * static inject methods each set one field from a provider passed in directly. The constructor
 * checks its providers only with assert, which runs only when assertions are enabled.
 */
package me.eldelor.app.ui.view.share;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.FriendshipModel;

public final class DynamicDetailFragment_MembersInjector implements MembersInjector<DynamicDetailFragment> {
    private final Provider<CommentModel> mCommentModelProvider;
    private final Provider<FriendshipModel> mFriendshipModelProvider;

    public DynamicDetailFragment_MembersInjector(Provider<CommentModel> mCommentModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {
        assert mCommentModelProvider != null;
        this.mCommentModelProvider = mCommentModelProvider;
        assert mFriendshipModelProvider != null;
        this.mFriendshipModelProvider = mFriendshipModelProvider;
    }

    public static MembersInjector<DynamicDetailFragment> create(Provider<CommentModel> mCommentModelProvider, Provider<FriendshipModel> mFriendshipModelProvider) {
        return new DynamicDetailFragment_MembersInjector(mCommentModelProvider, mFriendshipModelProvider);
    }

    @Override
    public void injectMembers(DynamicDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mCommentModel = mCommentModelProvider.get();
        instance.mFriendshipModel = mFriendshipModelProvider.get();
    }

    public static void injectMCommentModel(DynamicDetailFragment instance, Provider<CommentModel> mCommentModelProvider) {
        instance.mCommentModel = mCommentModelProvider.get();
    }

    public static void injectMFriendshipModel(DynamicDetailFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {
        instance.mFriendshipModel = mFriendshipModelProvider.get();
    }
}
