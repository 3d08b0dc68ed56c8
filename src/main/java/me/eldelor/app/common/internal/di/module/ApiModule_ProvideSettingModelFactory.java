/*
 * Supplies a SettingModel by passing a Context, an OkHttpClient and a GsonConverterFactory, each
 * taken from its own provider, into ApiModule.provideSettingModel. The module and providers are
 * fixed at construction, and get() pulls fresh values from the providers on each call. The static
 * proxy lets a caller that already has the three values invoke the module method directly.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.SettingModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideSettingModelFactory implements Factory<SettingModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideSettingModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Each assert guards one constructor argument, but only when assertions are enabled; with them
    // off a null provider goes unnoticed until get() dereferences it.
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
  public SettingModel get() {
    // Arguments are evaluated left to right, so the context provider is queried before the client
    // and converter providers; this class caches nothing, and a null result from
    // provideSettingModel throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSettingModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideSettingModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideSettingModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static SettingModel proxyProvideSettingModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Returns whatever the module returns, null included, since no precondition check is applied
    // here.
    return instance.provideSettingModel(context, httpClient, converterFactory);
  }
}
