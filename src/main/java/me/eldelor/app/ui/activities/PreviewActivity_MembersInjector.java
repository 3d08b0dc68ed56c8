/*
 * Dagger members injector that sets PreviewActivity's collection model and HTTP client from two
 * providers held since construction. Each injectMembers call asks both providers again, and the
 * static methods set a single field without a null check on the target. The fields are written
 * directly, so they must stay non-private and visible from this package.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private final Provider<CollectionModel> mCollectionModelProvider;
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  public PreviewActivity_MembersInjector(
      Provider<CollectionModel> mCollectionModelProvider,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider shows up as an
    // error only at injection time.
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
    assert mOkHttpClientProvider != null;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
  }

  public static MembersInjector<PreviewActivity> create(
      Provider<CollectionModel> mCollectionModelProvider,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    return new PreviewActivity_MembersInjector(mCollectionModelProvider, mOkHttpClientProvider);
  }

  @Override
  public void injectMembers(PreviewActivity instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order; if the client provider throws, the model field stays set.
    instance.mCollectionModel = mCollectionModelProvider.get();
    instance.mOkHttpClient = mOkHttpClientProvider.get();
  }

  /**
   * A null instance fails on the field write.
   */
  public static void injectMCollectionModel(
      PreviewActivity instance, Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMOkHttpClient(
      PreviewActivity instance, Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.mOkHttpClient = mOkHttpClientProvider.get();
  }
}
