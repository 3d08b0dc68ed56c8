/*
 * Sets the fragment's ShareModel field from a Dagger Provider. injectMembers rejects a null
 * fragment with a NullPointerException and then assigns the result of provider.get(). The static
 * injectMShareModel assigns the same way for a given provider but has no null check.
 */
package me.eldelor.app.ui.view.footprint;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;

public final class CreateDianpingFragment_MembersInjector implements MembersInjector<CreateDianpingFragment> {
  private final Provider<ShareModel> mShareModelProvider;

  public CreateDianpingFragment_MembersInjector(Provider<ShareModel> mShareModelProvider) {  
    // With assertions enabled, a null provider fails here at construction instead of later at
    // injection.
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<CreateDianpingFragment> create(Provider<ShareModel> mShareModelProvider) {  
      return new CreateDianpingFragment_MembersInjector(mShareModelProvider);
  }

  @Override
  public void injectMembers(CreateDianpingFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mShareModel = mShareModelProvider.get();

  }

  public static void injectMShareModel(CreateDianpingFragment instance, Provider<ShareModel> mShareModelProvider) {  
    instance.mShareModel = mShareModelProvider.get();
  }
}
