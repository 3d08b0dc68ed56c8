/*
 * Wraps ApiModule.provideCollectionModel as a Factory<CollectionModel>. It keeps the module and
 * three providers, and turns each get() into one module call fed with fresh provider values. The
 * returned model is null-checked before it leaves.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.CollectionModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideCollectionModelFactory
    implements Factory<CollectionModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideCollectionModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Null arguments are caught here only when Java assertions are on. Otherwise they pass
    // silently and break the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert converterFactoryProvider != null;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public CollectionModel get() {
    // The argument order must match provideCollectionModel's parameters: Context, then
    // OkHttpClient, then GsonConverterFactory.
    return Preconditions.checkNotNull(
        module.provideCollectionModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideCollectionModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideCollectionModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static CollectionModel proxyProvideCollectionModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // This bypasses the null check done in get(), so a null from the module is returned as is.
    return instance.provideCollectionModel(context, httpClient, converterFactory);
  }
}
