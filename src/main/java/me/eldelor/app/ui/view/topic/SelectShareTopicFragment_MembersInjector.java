/*
 * Fills SelectShareTopicFragment's Prefser and TopicModel fields from their Providers. The
 * constructor and create keep both providers. injectMembers rejects a null fragment, then assigns
 * prefser before topicModel, each from a fresh get() call. The static injectPrefser and
 * injectTopicModel each set one field from a given provider, without the null check.
 */
package me.eldelor.app.ui.view.topic;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.TopicModel;

/**
 * 选择一个话题
 */
public final class SelectShareTopicFragment_MembersInjector implements MembersInjector<SelectShareTopicFragment> {
  private final Provider<Prefser> prefserProvider;
  private final Provider<TopicModel> topicModelProvider;

  public SelectShareTopicFragment_MembersInjector(Provider<Prefser> prefserProvider,
      Provider<TopicModel> topicModelProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException when injectMembers calls get().
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert topicModelProvider != null;
    this.topicModelProvider = topicModelProvider;
  }

  public static MembersInjector<SelectShareTopicFragment> create(Provider<Prefser> prefserProvider,
      Provider<TopicModel> topicModelProvider) {  
      return new SelectShareTopicFragment_MembersInjector(prefserProvider, topicModelProvider);
  }

  @Override
  public void injectMembers(SelectShareTopicFragment instance) {  
    // A null fragment is reported here with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefser = prefserProvider.get();
    instance.topicModel = topicModelProvider.get();
  }

  public static void injectPrefser(SelectShareTopicFragment instance, Provider<Prefser> prefserProvider) {  
    instance.prefser = prefserProvider.get();
  }

  public static void injectTopicModel(SelectShareTopicFragment instance, Provider<TopicModel> topicModelProvider) {  
    instance.topicModel = topicModelProvider.get();
  }
}
