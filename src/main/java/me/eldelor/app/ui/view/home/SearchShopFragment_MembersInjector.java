/*
 * Sets the two @Inject fields of SearchShopFragment from the providers it holds. create and the
 * constructor only store the providers; the asserts reject null only when assertions are enabled.
 * injectMembers throws NullPointerException for a null fragment and otherwise asks each provider
 * for a value, so every injection gets whatever that provider returns at that moment. The static
 * inject methods each set one field from the provider they are given.
 */
package me.eldelor.app.ui.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.UserModel;

public final class SearchShopFragment_MembersInjector implements MembersInjector<SearchShopFragment> {
  private final Provider<UserModel> mUserModelProvider;

  private final Provider<CollectionModel> mCollectionModelProvider;

  public SearchShopFragment_MembersInjector(
      Provider<UserModel> mUserModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<SearchShopFragment> create(
      Provider<UserModel> mUserModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    return new SearchShopFragment_MembersInjector(mUserModelProvider, mCollectionModelProvider);
  }

  @Override
  public void injectMembers(SearchShopFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserModel = mUserModelProvider.get();
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  public static void injectMUserModel(
      SearchShopFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMCollectionModel(
      SearchShopFragment instance, Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
