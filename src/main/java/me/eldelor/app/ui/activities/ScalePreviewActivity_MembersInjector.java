/*
 * Fills ScalePreviewActivity's two @Inject fields from providers held by this injector. create
 * builds an injector from one provider per field. injectMembers sets both fields, while each
 * static inject method sets a single field on a given instance from a given provider.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.GoodsModel;

public final class ScalePreviewActivity_MembersInjector
    implements MembersInjector<ScalePreviewActivity> {
  private final Provider<GoodsModel> mGoodsModelProvider;
  private final Provider<CollectionModel> mCollectionModelProvider;

  public ScalePreviewActivity_MembersInjector(Provider<GoodsModel> mGoodsModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // when get() is called on it.
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<ScalePreviewActivity> create(
      Provider<GoodsModel> mGoodsModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    return new ScalePreviewActivity_MembersInjector(mGoodsModelProvider, mCollectionModelProvider);
  }

  @Override
  public void injectMembers(ScalePreviewActivity instance) {
    // A null activity is rejected with a clear message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the activity gets a shared or a new model
    // depends on how the providers were built.
    instance.mGoodsModel = mGoodsModelProvider.get();
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMGoodsModel(
      ScalePreviewActivity instance, Provider<GoodsModel> mGoodsModelProvider) {
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMCollectionModel(
      ScalePreviewActivity instance, Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
