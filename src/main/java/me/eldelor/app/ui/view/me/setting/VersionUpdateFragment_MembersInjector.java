/*
 * Supplies VersionUpdateFragment's updateModel field from a provider kept since construction.
 * injectMembers throws on a null fragment, then assigns one value from the provider.
 * injectUpdateModel makes the same assignment from a provider the caller supplies, without the
 * null check.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.UpdateModel;

public final class VersionUpdateFragment_MembersInjector implements MembersInjector<VersionUpdateFragment> {
  private final Provider<UpdateModel> updateModelProvider;

  public VersionUpdateFragment_MembersInjector(Provider<UpdateModel> updateModelProvider) {  
    assert updateModelProvider != null;
    this.updateModelProvider = updateModelProvider;
  }

  public static MembersInjector<VersionUpdateFragment> create(Provider<UpdateModel> updateModelProvider) {  
    return new VersionUpdateFragment_MembersInjector(updateModelProvider);
  }

  @Override
  public void injectMembers(VersionUpdateFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() from the provider, so whether instances are shared depends on
    // the provider's scope.
    instance.updateModel = updateModelProvider.get();
  }

  public static void injectUpdateModel(VersionUpdateFragment instance, Provider<UpdateModel> updateModelProvider) {  
    instance.updateModel = updateModelProvider.get();
  }
}
