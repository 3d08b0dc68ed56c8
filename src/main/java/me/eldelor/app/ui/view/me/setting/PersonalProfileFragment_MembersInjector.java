/*
 * Supplies PersonalProfileFragment's two injected models. The constructor keeps one Provider for
 * UserModel and one for ProfileModel, and injectMembers writes each provider's get() result into
 * mUserModel and profileModel, refusing a null fragment with NullPointerException. The two static
 * inject methods each set a single field and, unlike injectMembers, do not check the fragment for
 * null.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.UserModel;

public final class PersonalProfileFragment_MembersInjector implements MembersInjector<PersonalProfileFragment> {
  private final Provider<UserModel> mUserModelProvider;

  private final Provider<ProfileModel> profileModelProvider;

  public PersonalProfileFragment_MembersInjector(Provider<UserModel> mUserModelProvider, Provider<ProfileModel> profileModelProvider) {  
    // These asserts take effect only when JVM assertions are enabled.
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert profileModelProvider != null;
    this.profileModelProvider = profileModelProvider;
  }

  public static MembersInjector<PersonalProfileFragment> create(Provider<UserModel> mUserModelProvider, Provider<ProfileModel> profileModelProvider) {  
      return new PersonalProfileFragment_MembersInjector(mUserModelProvider, profileModelProvider);
  }

  @Override
  public void injectMembers(PersonalProfileFragment instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserModel = mUserModelProvider.get();
    instance.profileModel = profileModelProvider.get();
  }

  public static void injectMUserModel(PersonalProfileFragment instance, Provider<UserModel> mUserModelProvider) {  
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectProfileModel(PersonalProfileFragment instance, Provider<ProfileModel> profileModelProvider) {  
    instance.profileModel = profileModelProvider.get();
  }
}
