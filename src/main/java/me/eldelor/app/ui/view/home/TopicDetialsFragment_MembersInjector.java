/*
 * Fills a TopicDetialsFragment's mTopicModel and mShareModel from two Providers. The constructor,
 * or create, stores both providers. injectMembers sets both fields, the topic model first. The two
 * static helpers each set a single field from a provider passed in by the caller.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TopicModel;

public final class TopicDetialsFragment_MembersInjector
    implements MembersInjector<TopicDetialsFragment> {
  /**
   * Providers are kept rather than their values, so every injection calls get() afresh.
   */
  private final Provider<TopicModel> mTopicModelProvider;

  private final Provider<ShareModel> mShareModelProvider;

  public TopicDetialsFragment_MembersInjector(
      Provider<TopicModel> mTopicModelProvider, Provider<ShareModel> mShareModelProvider) {
    // These asserts run only when the runtime enables assertions, so a null provider may pass
    // construction and fail later at get().
    assert mTopicModelProvider != null;
    this.mTopicModelProvider = mTopicModelProvider;
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<TopicDetialsFragment> create(
      Provider<TopicModel> mTopicModelProvider, Provider<ShareModel> mShareModelProvider) {
    return new TopicDetialsFragment_MembersInjector(mTopicModelProvider, mShareModelProvider);
  }

  @Override
  public void injectMembers(TopicDetialsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in order; if the topic provider's get() throws, mShareModel is left
    // unset.
    instance.mTopicModel = mTopicModelProvider.get();
    instance.mShareModel = mShareModelProvider.get();
  }

  /**
   * Unlike injectMembers, neither static helper checks instance for null.
   */
  public static void injectMTopicModel(
      TopicDetialsFragment instance, Provider<TopicModel> mTopicModelProvider) {
    instance.mTopicModel = mTopicModelProvider.get();
  }

  public static void injectMShareModel(
      TopicDetialsFragment instance, Provider<ShareModel> mShareModelProvider) {
    instance.mShareModel = mShareModelProvider.get();
  }
}
