/*
 * Fills CollectFittingPicFragment's mCollectionModel from a Provider, calling get() once per
 * injection. injectMembers throws NullPointerException for a null fragment, while the static
 * injectMCollectionModel makes the same assignment without that check.
 */
package me.eldelor.app.ui.view.me.collection;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;

public final class CollectFittingPicFragment_MembersInjector implements MembersInjector<CollectFittingPicFragment> {
  private final Provider<CollectionModel> mCollectionModelProvider;

  public CollectFittingPicFragment_MembersInjector(Provider<CollectionModel> mCollectionModelProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // only fails with NullPointerException at the first get().
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<CollectFittingPicFragment> create(Provider<CollectionModel> mCollectionModelProvider) {
    return new CollectFittingPicFragment_MembersInjector(mCollectionModelProvider);
  }

  @Override
  public void injectMembers(CollectFittingPicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again rather than reusing an earlier value.
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMCollectionModel(CollectFittingPicFragment instance, Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
