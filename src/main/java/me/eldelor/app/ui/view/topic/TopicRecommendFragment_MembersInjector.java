package me.eldelor.app.ui.view.topic;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.TopicModel;

public final class TopicRecommendFragment_MembersInjector implements MembersInjector<TopicRecommendFragment> {
  private final Provider<TopicModel> mTopicModelProvider;

  public TopicRecommendFragment_MembersInjector(Provider<TopicModel> mTopicModelProvider) {
    assert mTopicModelProvider != null;
    this.mTopicModelProvider = mTopicModelProvider;
  }

  public static MembersInjector<TopicRecommendFragment> create(Provider<TopicModel> mTopicModelProvider) {
    return new TopicRecommendFragment_MembersInjector(mTopicModelProvider);
  }

  @Override
  public void injectMembers(TopicRecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTopicModel = mTopicModelProvider.get();
  }

  public static void injectMTopicModel(TopicRecommendFragment instance, Provider<TopicModel> mTopicModelProvider) {
    instance.mTopicModel = mTopicModelProvider.get();
  }
}
