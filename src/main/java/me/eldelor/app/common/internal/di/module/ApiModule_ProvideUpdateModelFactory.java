/*
 * Supplies an UpdateModel by passing a Context, an OkHttpClient and a GsonConverterFactory, drawn
 * from three providers, into ApiModule.provideUpdateModel. The module and providers are stored at
 * construction, either directly or through create. Every get() resolves the three providers again
 * before calling the module and rejects a null model. The static proxy reaches the same module
 * method with already-resolved values.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.UpdateModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideUpdateModelFactory implements Factory<UpdateModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideUpdateModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // The asserts act only when assertions are enabled; otherwise a null module or provider is
    // stored and fails on the first get().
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
  public UpdateModel get() {
    // No instance is cached, so each call re-invokes provideUpdateModel with fresh values taken in
    // order context, client, converter; a null result throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideUpdateModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideUpdateModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideUpdateModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static UpdateModel proxyProvideUpdateModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // The returned model is passed back without any null check.
    return instance.provideUpdateModel(context, httpClient, converterFactory);
  }
}
