/*
 * Supplies CreateShareFragment's ShareModel. injectMembers takes a value from the provider on each
 * call and stores it in mShareModel, throwing NullPointerException for a null fragment. create
 * only wraps a provider, and injectMShareModel makes the same assignment without the null check.
 */
package me.eldelor.app.ui.view.share;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;

public final class CreateShareFragment_MembersInjector implements MembersInjector<CreateShareFragment> {
  private final Provider<ShareModel> mShareModelProvider;

  public CreateShareFragment_MembersInjector(Provider<ShareModel> mShareModelProvider) {
    // The assert is checked only when the JVM runs with assertions enabled.
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<CreateShareFragment> create(Provider<ShareModel> mShareModelProvider) {
    return new CreateShareFragment_MembersInjector(mShareModelProvider);
  }

  @Override
  public void injectMembers(CreateShareFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mShareModel = mShareModelProvider.get();
  }

  public static void injectMShareModel(CreateShareFragment instance, Provider<ShareModel> mShareModelProvider) {
    instance.mShareModel = mShareModelProvider.get();
  }
}
