/*
 * Sets the two injected model fields of PersonalFragment from providers supplied at construction.
 * create wraps the constructor. injectMembers fills both fields with one get() per provider on
 * each call, and the two static methods each fill a single field from a given provider.
 */
package me.eldelor.app.ui.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.UserModel;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<ProfileModel> mProfileModelProvider;

  private final Provider<UserModel> mUserModelProvider;

  public PersonalFragment_MembersInjector(
      Provider<ProfileModel> mProfileModelProvider, Provider<UserModel> mUserModelProvider) {
    // These asserts check for null providers only when assertions are enabled. Otherwise a null
    // provider fails later, at get().
    assert mProfileModelProvider != null;
    this.mProfileModelProvider = mProfileModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<ProfileModel> mProfileModelProvider, Provider<UserModel> mUserModelProvider) {
    return new PersonalFragment_MembersInjector(mProfileModelProvider, mUserModelProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProfileModel = mProfileModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMProfileModel(
      PersonalFragment instance, Provider<ProfileModel> mProfileModelProvider) {
    instance.mProfileModel = mProfileModelProvider.get();
  }

  public static void injectMUserModel(
      PersonalFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }
}
