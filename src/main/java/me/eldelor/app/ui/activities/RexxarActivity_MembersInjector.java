/*
 * Fills RexxarActivity's HTTP client, Gson instance and login model from three providers. The
 * constructor keeps the providers after asserting that each is non-null. injectMembers rejects a
 * null activity, then assigns all three fields in order. Each static inject method assigns a
 * single field and does not check the activity for null.
 */
package me.eldelor.app.ui.activities;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.LoginModel;

import okhttp3.OkHttpClient;

public final class RexxarActivity_MembersInjector implements MembersInjector<RexxarActivity> {
  private final Provider<OkHttpClient> mOkhttpClientProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<LoginModel> mLoginModelProvider;

  public RexxarActivity_MembersInjector(Provider<OkHttpClient> mOkhttpClientProvider, Provider<Gson> mGsonProvider, Provider<LoginModel> mLoginModelProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider fails at its first
    // get() call.
    assert mOkhttpClientProvider != null;
    this.mOkhttpClientProvider = mOkhttpClientProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
    assert mLoginModelProvider != null;
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<RexxarActivity> create(Provider<OkHttpClient> mOkhttpClientProvider, Provider<Gson> mGsonProvider, Provider<LoginModel> mLoginModelProvider) {
    return new RexxarActivity_MembersInjector(mOkhttpClientProvider, mGsonProvider, mLoginModelProvider);
  }

  @Override
  public void injectMembers(RexxarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share an instance depends on each
    // provider, not on this class.
    instance.mOkhttpClient = mOkhttpClientProvider.get();
    instance.mGson = mGsonProvider.get();
    instance.mLoginModel = mLoginModelProvider.get();
  }

  public static void injectMOkhttpClient(RexxarActivity instance, Provider<OkHttpClient> mOkhttpClientProvider) {
    instance.mOkhttpClient = mOkhttpClientProvider.get();
  }

  public static void injectMGson(RexxarActivity instance, Provider<Gson> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }

  public static void injectMLoginModel(RexxarActivity instance, Provider<LoginModel> mLoginModelProvider) {
    instance.mLoginModel = mLoginModelProvider.get();
  }
}
