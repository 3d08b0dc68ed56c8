/*
 * Fills MeFragment's injected profileModel field from a provider. injectMembers rejects a null
 * fragment with NullPointerException, while the static injectProfileModel sets the field without
 * that check.
 */
package me.eldelor.app.ui.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ProfileModel;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<ProfileModel> profileModelProvider;

  public MeFragment_MembersInjector(Provider<ProfileModel> profileModelProvider) {
    assert profileModelProvider != null;
    this.profileModelProvider = profileModelProvider;
  }

  @Override
  public void injectMembers(MeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so whether fragments share one ProfileModel depends on
    // the provider's scope.
    instance.profileModel = profileModelProvider.get();
  }

  public static MembersInjector<MeFragment> create(Provider<ProfileModel> profileModelProvider) {
    return new MeFragment_MembersInjector(profileModelProvider);
  }

  public static void injectProfileModel(MeFragment instance, Provider<ProfileModel> profileModelProvider) {
    instance.profileModel = profileModelProvider.get();
  }
}
