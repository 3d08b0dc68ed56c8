/*
 * Sets ShopsFragment's CollectionModel field from a Dagger provider, calling the provider's get on
 * each injection.
 */
package me.eldelor.app.ui.view.me.attention;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;

public final class ShopsFragment_MembersInjector implements MembersInjector<ShopsFragment> {
  private final Provider<CollectionModel> mCollectionModelProvider;

  public ShopsFragment_MembersInjector(Provider<CollectionModel> mCollectionModelProvider) {
    // The assert checks only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, at get.
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<ShopsFragment> create(
      Provider<CollectionModel> mCollectionModelProvider) {
    return new ShopsFragment_MembersInjector(mCollectionModelProvider);
  }

  @Override
  public void injectMembers(ShopsFragment instance) {
    // injectMCollectionModel has no such check; a null instance there fails with a plain
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMCollectionModel(ShopsFragment instance,
      Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
