/*
 * Sets FootprintsFragment's footprintModel field from one provider, either through injectMembers
 * or through the static injectFootprintModel helper.
 */
package me.eldelor.app.ui.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.FootprintModel;

public final class FootprintsFragment_MembersInjector implements MembersInjector<FootprintsFragment> {
  private final Provider<FootprintModel> footprintModelProvider;

  public FootprintsFragment_MembersInjector(Provider<FootprintModel> footprintModelProvider) {
    assert footprintModelProvider != null;
    this.footprintModelProvider = footprintModelProvider;
  }

  public static MembersInjector<FootprintsFragment> create(Provider<FootprintModel> footprintModelProvider) {
    return new FootprintsFragment_MembersInjector(footprintModelProvider);
  }

  @Override
  public void injectMembers(FootprintsFragment instance) {
    // A null instance throws a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.footprintModel = footprintModelProvider.get();
  }

  /**
   * Unlike injectMembers, this takes the provider per call and has no null check, so a null
   * instance fails with a plain NullPointerException on the field write.
   */
  public static void injectFootprintModel(FootprintsFragment instance, Provider<FootprintModel> footprintModelProvider) {
    instance.footprintModel = footprintModelProvider.get();
  }
}
