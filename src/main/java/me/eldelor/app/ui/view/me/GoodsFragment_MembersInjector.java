/*
 * Fills GoodsFragment's mCollectionModel field from a Provider. injectMembers rejects a null
 * fragment with a NullPointerException before assigning provider.get(). The static
 * injectMCollectionModel makes the same assignment without the null check.
 */
package me.eldelor.app.ui.view.me;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;

public final class GoodsFragment_MembersInjector implements MembersInjector<GoodsFragment> {
  private final Provider<CollectionModel> mCollectionModelProvider;

  public GoodsFragment_MembersInjector(Provider<CollectionModel> mCollectionModelProvider) {  
    // This is checked only with JVM assertions enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<GoodsFragment> create(Provider<CollectionModel> mCollectionModelProvider) {  
      return new GoodsFragment_MembersInjector(mCollectionModelProvider);
  }

  @Override
  public void injectMembers(GoodsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMCollectionModel(GoodsFragment instance, Provider<CollectionModel> mCollectionModelProvider) {  
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
