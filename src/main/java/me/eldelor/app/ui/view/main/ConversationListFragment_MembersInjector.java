/*
 * Fills ConversationListFragment's mUserModel and mMessageModel from two providers given at
 * construction; injectMembers sets both fields, and each static helper sets one.
 */
package me.eldelor.app.ui.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.MessageModel;
import me.eldelor.app.model.UserModel;

public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
  private final Provider<UserModel> mUserModelProvider;

  private final Provider<MessageModel> mMessageModelProvider;

  /**
   * The asserts run only with assertions enabled; otherwise a null provider is stored and fails
   * later on get().
   */
  public ConversationListFragment_MembersInjector(
      Provider<UserModel> mUserModelProvider,
      Provider<MessageModel> mMessageModelProvider) {
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert mMessageModelProvider != null;
    this.mMessageModelProvider = mMessageModelProvider;
  }

  public static MembersInjector<ConversationListFragment> create(
      Provider<UserModel> mUserModelProvider,
      Provider<MessageModel> mMessageModelProvider) {
    return new ConversationListFragment_MembersInjector(
        mUserModelProvider, mMessageModelProvider);
  }

  @Override
  public void injectMembers(ConversationListFragment instance) {
    // A null fragment is rejected up front with a NullPointerException, before either provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every injection; whether the same object comes back depends
    // on how that provider is bound.
    instance.mUserModel = mUserModelProvider.get();
    instance.mMessageModel = mMessageModelProvider.get();
  }

  public static void injectMUserModel(ConversationListFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMMessageModel(ConversationListFragment instance, Provider<MessageModel> mMessageModelProvider) {
    instance.mMessageModel = mMessageModelProvider.get();
  }
}
