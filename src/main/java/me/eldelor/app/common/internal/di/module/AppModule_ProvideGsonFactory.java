/*
 * Supplies a Gson instance by passing a Context from its single provider to the static
 * AppModule.provideGson, so no module instance is stored.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideGsonFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Gson get() {
    // Every call fetches the context again and re-runs provideGson, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        AppModule.provideGson(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(Provider<Context> contextProvider) {
    return new AppModule_ProvideGsonFactory(contextProvider);
  }
}
