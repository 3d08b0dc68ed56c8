/*
 * Fills the fragment's comment, timeline and share model fields from three Providers captured at
 * construction, with create as a plain factory for the same object. injectMembers checks for a
 * null fragment, then calls get on each provider in field order, so a provider that fails stops
 * the later fields from being set. Each static inject method sets a single field with no null
 * check.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;

public final class DynamicDetailsFragment_MembersInjector implements MembersInjector<DynamicDetailsFragment> {
    private final Provider<CommentModel> mCommentModelProvider;
    private final Provider<TimelineModel> mTimelineModelProvider;
    private final Provider<ShareModel> mShareModelProvider;

    /**
     * Each assert only fires with assertions enabled; without them a null provider is stored and
     * fails later on its first get.
     */
    public DynamicDetailsFragment_MembersInjector(Provider<CommentModel> mCommentModelProvider, Provider<TimelineModel> mTimelineModelProvider, Provider<ShareModel> mShareModelProvider) {
        assert mCommentModelProvider != null;
        this.mCommentModelProvider = mCommentModelProvider;
        assert mTimelineModelProvider != null;
        this.mTimelineModelProvider = mTimelineModelProvider;
        assert mShareModelProvider != null;
        this.mShareModelProvider = mShareModelProvider;
    }

    public static MembersInjector<DynamicDetailsFragment> create(Provider<CommentModel> mCommentModelProvider, Provider<TimelineModel> mTimelineModelProvider, Provider<ShareModel> mShareModelProvider) {
        return new DynamicDetailsFragment_MembersInjector(mCommentModelProvider, mTimelineModelProvider, mShareModelProvider);
    }

    @Override
    public void injectMembers(DynamicDetailsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three fields are set in this order, so if the comment provider throws, the timeline
        // and share fields stay unset.
        instance.mCommentModel = mCommentModelProvider.get();
        instance.mTimelineModel = mTimelineModelProvider.get();
        instance.mShareModel = mShareModelProvider.get();
    }

    /**
     * Sets only the comment model and passes a null instance straight to the field write, which
     * throws NullPointerException without the custom message.
     */
    public static void injectMCommentModel(DynamicDetailsFragment instance, Provider<CommentModel> mCommentModelProvider) {
        instance.mCommentModel = mCommentModelProvider.get();
    }

    public static void injectMTimelineModel(DynamicDetailsFragment instance, Provider<TimelineModel> mTimelineModelProvider) {
        instance.mTimelineModel = mTimelineModelProvider.get();
    }

    public static void injectMShareModel(DynamicDetailsFragment instance, Provider<ShareModel> mShareModelProvider) {
        instance.mShareModel = mShareModelProvider.get();
    }
}
