/*
 * Sets MyTopicFragment's injected TopicModel field from a Provider. The constructor and create
 * keep the provider. injectMembers rejects a null fragment, then assigns the result of a fresh
 * get() call. The static injectMTopicModel does the same assignment from a given provider, without
 * the null check.
 */
package me.eldelor.app.ui.view.topic;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.TopicModel;

/**
 * 我的话题
 */
public final class MyTopicFragment_MembersInjector implements MembersInjector<MyTopicFragment> {
  private final Provider<TopicModel> mTopicModelProvider;

  public MyTopicFragment_MembersInjector(Provider<TopicModel> mTopicModelProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectMembers calls get().
    assert mTopicModelProvider != null;
    this.mTopicModelProvider = mTopicModelProvider;
  }

  public static MembersInjector<MyTopicFragment> create(Provider<TopicModel> mTopicModelProvider) {  
      return new MyTopicFragment_MembersInjector(mTopicModelProvider);
  }

  @Override
  public void injectMembers(MyTopicFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTopicModel = mTopicModelProvider.get();
  }

  public static void injectMTopicModel(MyTopicFragment instance, Provider<TopicModel> mTopicModelProvider) {  
    instance.mTopicModel = mTopicModelProvider.get();
  }
}
