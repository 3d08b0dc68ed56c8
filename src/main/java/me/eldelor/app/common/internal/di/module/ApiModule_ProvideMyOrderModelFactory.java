/*
 * Provides OrderModel objects by forwarding to ApiModule.provideMyOrderModel. The factory holds
 * the module plus providers for the context, the OkHttpClient and the GsonConverterFactory. get()
 * resolves all three every time and calls the module with them. The static create() and proxy
 * methods expose the same call, through providers or with direct values.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.OrderModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideMyOrderModelFactory implements Factory<OrderModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideMyOrderModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Without assertions enabled these lines do nothing. A null argument then fails later, inside
    // get().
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
  public OrderModel get() {
    // Each call pulls Context, OkHttpClient and converter factory from their providers before
    // calling the module. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMyOrderModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideMyOrderModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideMyOrderModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static OrderModel proxyProvideMyOrderModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Calls the module with the caller's own arguments. Its result, null or not, is returned
    // unchanged.
    return instance.provideMyOrderModel(context, httpClient, converterFactory);
  }
}
