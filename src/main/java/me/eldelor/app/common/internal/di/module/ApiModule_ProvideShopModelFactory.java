/*
 * Supplies a ShopModel by calling ApiModule.provideShopModel with a Context, an OkHttpClient and a
 * GsonConverterFactory, each drawn from its own provider. The module and providers are stored once
 * at construction, and get() resolves all three providers on every call before invoking the
 * module. The static proxy calls the same module method with values the caller has already
 * resolved.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.ShopModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideShopModelFactory implements Factory<ShopModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideShopModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // These asserts take effect only under enabled assertions; otherwise a null passes through and
    // fails when get() first uses it.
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
  public ShopModel get() {
    // Nothing is cached, so each call re-runs provideShopModel and asks the providers for values
    // in argument order: context, client, converter; a null model throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideShopModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideShopModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideShopModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static ShopModel proxyProvideShopModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // No null check is applied on this path.
    return instance.provideShopModel(context, httpClient, converterFactory);
  }
}
