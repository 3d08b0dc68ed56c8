/*
 * Fills the three model fields of DianpingResultDetailModelFragment from Dagger providers. The
 * constructor, or create, stores one provider per field, and injectMembers calls get on each
 * provider and writes the results straight into the fragment's fields. Those fields must therefore
 * be non-private and in this package. The static inject methods each set one field, using a
 * provider the caller passes in and without checking the fragment for null.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.ShareModel;

public final class DianpingResultDetailModelFragment_MembersInjector
    implements MembersInjector<DianpingResultDetailModelFragment> {
  private final Provider<CommentModel> mCommentModelProvider;

  private final Provider<ShareModel> mShareModelProvider;

  private final Provider<CollectionModel> mCollectionModelProvider;

  public DianpingResultDetailModelFragment_MembersInjector(
      Provider<CommentModel> mCommentModelProvider,
      Provider<ShareModel> mShareModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    // A null provider is rejected here only when assertions are enabled; with them off it is
    // stored, and the null shows up as a NullPointerException on the first injectMembers call.
    assert mCommentModelProvider != null;
    this.mCommentModelProvider = mCommentModelProvider;
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<DianpingResultDetailModelFragment> create(
      Provider<CommentModel> mCommentModelProvider,
      Provider<ShareModel> mShareModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {    return new DianpingResultDetailModelFragment_MembersInjector(
        mCommentModelProvider, mShareModelProvider, mCollectionModelProvider);
  }

  @Override
  public void injectMembers(DianpingResultDetailModelFragment instance) {
    // Checking null here gives the failure a clear message instead of an error at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked once per injection, so whether two fragments share a model depends
    // on how each provider is bound.
    instance.mCommentModel = mCommentModelProvider.get();
    instance.mShareModel = mShareModelProvider.get();
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMCommentModel(
      DianpingResultDetailModelFragment instance, Provider<CommentModel> mCommentModelProvider) {
    instance.mCommentModel = mCommentModelProvider.get();
  }

  public static void injectMShareModel(
      DianpingResultDetailModelFragment instance, Provider<ShareModel> mShareModelProvider) {
    instance.mShareModel = mShareModelProvider.get();
  }

  public static void injectMCollectionModel(
      DianpingResultDetailModelFragment instance,
      Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
