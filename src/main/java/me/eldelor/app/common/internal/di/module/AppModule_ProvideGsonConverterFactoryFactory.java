/*
 * Supplies a GsonConverterFactory by calling the static AppModule.provideGsonConverterFactory with
 * a Context and a Gson from two providers, so unlike the other factories here it holds no module
 * instance. Its output matches the converter provider type that the ApiModule factories take.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class AppModule_ProvideGsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideGsonConverterFactoryFactory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // The asserts check the providers only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // Each call resolves the context provider, then the Gson provider, and calls the static module
    // method again; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        AppModule.provideGsonConverterFactory(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideGsonConverterFactoryFactory(contextProvider, gsonProvider);
  }
}
