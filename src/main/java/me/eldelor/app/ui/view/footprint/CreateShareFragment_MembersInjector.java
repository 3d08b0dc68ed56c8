/*
 * Supplies a CreateShareFragment's mShareModel field from a provider. injectMembers throws a
 * NullPointerException for a null instance, while the static injectMShareModel sets the field
 * without that check. Each call takes a new get() from the provider, so whether fragments share
 * one ShareModel depends on how the provider is scoped.
 */
package me.eldelor.app.ui.view.footprint;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;

public final class CreateShareFragment_MembersInjector implements MembersInjector<CreateShareFragment> {
  private final Provider<ShareModel> mShareModelProvider;

  public CreateShareFragment_MembersInjector(Provider<ShareModel> mShareModelProvider) {  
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
