/*
 * Dagger members injector that sets the mCollectionModel field of a CollectPicFragment from a
 * Provider. It works either through an instance built by create or through the static
 * injectMCollectionModel helper. Each injection calls the provider's get, so whether fragments
 * share one model depends on how the provider scopes it.
 */
package me.eldelor.app.ui.view.me.collection;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;

public final class CollectPicFragment_MembersInjector implements MembersInjector<CollectPicFragment> {
  private final Provider<CollectionModel> mCollectionModelProvider;

  public CollectPicFragment_MembersInjector(Provider<CollectionModel> mCollectionModelProvider) {
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<CollectPicFragment> create(
      Provider<CollectionModel> mCollectionModelProvider) {
    return new CollectPicFragment_MembersInjector(mCollectionModelProvider);
  }

  @Override
  public void injectMembers(CollectPicFragment instance) {
    // A null target fails at once with a NullPointerException instead of leaving the field unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMCollectionModel(
      CollectPicFragment instance, Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
