/*
 * Fills RemindActivity's messageModel field from a Provider. injectMembers rejects a null activity
 * and takes a value from the provider on each call, while the static injectMessageModel does the
 * same assignment without the null check.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.MessageModel;

public final class RemindActivity_MembersInjector implements MembersInjector<RemindActivity> {
  private final Provider<MessageModel> messageModelProvider;

  public RemindActivity_MembersInjector(Provider<MessageModel> messageModelProvider) {
    assert messageModelProvider != null;
    this.messageModelProvider = messageModelProvider;
  }

  public static MembersInjector<RemindActivity> create(Provider<MessageModel> messageModelProvider) {
    return new RemindActivity_MembersInjector(messageModelProvider);
  }

  @Override
  public void injectMembers(RemindActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay non-private in RemindActivity.
    instance.messageModel = messageModelProvider.get();
  }

  public static void injectMessageModel(RemindActivity instance, Provider<MessageModel> messageModelProvider) {
    instance.messageModel = messageModelProvider.get();
  }
}
