/*
 * Puts a user model into the dianping writing fragment: injectMembers throws on a null fragment,
 * then assigns the provider's result to its mUserModel field, while create wraps a provider and
 * injectMUserModel assigns from any given provider.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.UserModel;

public final class WriteDianpingModelFragment_MembersInjector
    implements MembersInjector<WriteDianpingModelFragment> {
  private final Provider<UserModel> mUserModelProvider;

  public WriteDianpingModelFragment_MembersInjector(Provider<UserModel> mUserModelProvider) {
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<WriteDianpingModelFragment> create(
      Provider<UserModel> mUserModelProvider) {
    return new WriteDianpingModelFragment_MembersInjector(mUserModelProvider);
  }

  @Override
  public void injectMembers(WriteDianpingModelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether fragments share one model is decided
    // by the provider, not here.
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMUserModel(
      WriteDianpingModelFragment instance, Provider<UserModel> mUserModelProvider) {
    // This path skips the null check that injectMembers performs.
    instance.mUserModel = mUserModelProvider.get();
  }
}
