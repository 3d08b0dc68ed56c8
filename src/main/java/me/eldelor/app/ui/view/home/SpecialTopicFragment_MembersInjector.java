/*
 * Sets a SpecialTopicFragment's mSpecialModel from a Provider. injectMembers does this for a whole
 * fragment, and injectMSpecialModel sets the one field from a provider passed in.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.SpecialModel;

public final class SpecialTopicFragment_MembersInjector
    implements MembersInjector<SpecialTopicFragment> {
  private final Provider<SpecialModel> mSpecialModelProvider;

  public SpecialTopicFragment_MembersInjector(Provider<SpecialModel> mSpecialModelProvider) {
    // The assert runs only when the runtime enables assertions; otherwise a null provider shows up
    // later, at get().
    assert mSpecialModelProvider != null;
    this.mSpecialModelProvider = mSpecialModelProvider;
  }

  public static MembersInjector<SpecialTopicFragment> create(
      Provider<SpecialModel> mSpecialModelProvider) {
    return new SpecialTopicFragment_MembersInjector(mSpecialModelProvider);
  }

  @Override
  public void injectMembers(SpecialTopicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each fragment receives whatever the provider returns
    // at that moment.
    instance.mSpecialModel = mSpecialModelProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on instance.
   */
  public static void injectMSpecialModel(
      SpecialTopicFragment instance, Provider<SpecialModel> mSpecialModelProvider) {
    instance.mSpecialModel = mSpecialModelProvider.get();
  }
}
