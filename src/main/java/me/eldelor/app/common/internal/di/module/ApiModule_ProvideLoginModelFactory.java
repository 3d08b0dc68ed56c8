/*
 * Delivers LoginModel objects through the Factory interface by forwarding to
 * ApiModule.provideLoginModel. The module and the providers for context, HTTP client and converter
 * factory are fixed at construction. get() asks each provider in turn and passes the values on, so
 * any sharing of the client or converter depends on how those providers are scoped.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.LoginModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideLoginModelFactory implements Factory<LoginModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideLoginModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // These checks disappear when assertions are off. A null provider then throws only once get()
    // dereferences it.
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
  public LoginModel get() {
    // Every call fetches a Context, an OkHttpClient and a GsonConverterFactory, in that order. A
    // null model is refused with a NullPointerException holding the message below.
    return Preconditions.checkNotNull(
        module.provideLoginModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideLoginModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideLoginModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static LoginModel proxyProvideLoginModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Bypasses the providers and the null check: the module method is called with the caller's
    // values and its result returned as is.
    return instance.provideLoginModel(context, httpClient, converterFactory);
  }
}
