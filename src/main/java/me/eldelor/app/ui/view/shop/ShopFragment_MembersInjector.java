/*
 * Fills ShopFragment's five injected model fields, each from its own Provider. The providers are
 * fixed at construction, where assertions check that each is non-null; these checks run only when
 * the JVM enables assertions. create is a static shortcut to the constructor. injectMembers
 * rejects a null fragment, then calls get() on every provider, so whether fragments share model
 * instances depends on each provider's scope. The static inject methods set one field from a given
 * provider, with no injector instance needed.
 */
package me.eldelor.app.ui.view.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.ShopModel;
import me.eldelor.app.model.UserModel;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<GoodsModel> mGoodsModelProvider;

  private final Provider<FriendshipModel> mFriendshipModelProvider;

  private final Provider<UserModel> mUserModelProvider;

  private final Provider<ShopModel> mShopModelProvider;

  private final Provider<CollectionModel> mCollectionModelProvider;

  public ShopFragment_MembersInjector(
      Provider<GoodsModel> mGoodsModelProvider,
      Provider<FriendshipModel> mFriendshipModelProvider,
      Provider<UserModel> mUserModelProvider,
      Provider<ShopModel> mShopModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    // With assertions disabled, a null provider is accepted here and fails later, at the first
    // get() call.
    assert mGoodsModelProvider != null;
    this.mGoodsModelProvider = mGoodsModelProvider;
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
    assert mUserModelProvider != null;
    this.mUserModelProvider = mUserModelProvider;
    assert mShopModelProvider != null;
    this.mShopModelProvider = mShopModelProvider;
    assert mCollectionModelProvider != null;
    this.mCollectionModelProvider = mCollectionModelProvider;
  }

  public static MembersInjector<ShopFragment> create(
      Provider<GoodsModel> mGoodsModelProvider,
      Provider<FriendshipModel> mFriendshipModelProvider,
      Provider<UserModel> mUserModelProvider,
      Provider<ShopModel> mShopModelProvider,
      Provider<CollectionModel> mCollectionModelProvider) {
    return new ShopFragment_MembersInjector(
        mGoodsModelProvider,
        mFriendshipModelProvider,
        mUserModelProvider,
        mShopModelProvider,
        mCollectionModelProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    // This check runs before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order. If a provider throws, the fields before it are
    // already set and the rest keep their previous values.
    instance.mGoodsModel = mGoodsModelProvider.get();
    instance.mFriendshipModel = mFriendshipModelProvider.get();
    instance.mUserModel = mUserModelProvider.get();
    instance.mShopModel = mShopModelProvider.get();
    instance.mCollectionModel = mCollectionModelProvider.get();
  }

  /**
   * Sets only mGoodsModel and leaves the other fields alone. There is no null check on instance
   * here, so a null fragment fails at the assignment with a plain NullPointerException.
   */
  public static void injectMGoodsModel(
      ShopFragment instance, Provider<GoodsModel> mGoodsModelProvider) {
    instance.mGoodsModel = mGoodsModelProvider.get();
  }

  public static void injectMFriendshipModel(
      ShopFragment instance, Provider<FriendshipModel> mFriendshipModelProvider) {
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  public static void injectMUserModel(
      ShopFragment instance, Provider<UserModel> mUserModelProvider) {
    instance.mUserModel = mUserModelProvider.get();
  }

  public static void injectMShopModel(
      ShopFragment instance, Provider<ShopModel> mShopModelProvider) {
    instance.mShopModel = mShopModelProvider.get();
  }

  public static void injectMCollectionModel(
      ShopFragment instance, Provider<CollectionModel> mCollectionModelProvider) {
    instance.mCollectionModel = mCollectionModelProvider.get();
  }
}
