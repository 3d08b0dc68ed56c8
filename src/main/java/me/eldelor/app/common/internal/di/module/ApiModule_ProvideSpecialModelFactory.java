/*
 * Supplies a SpecialModel through ApiModule.provideSpecialModel, feeding it a Context, an
 * OkHttpClient and a GsonConverterFactory taken from three providers. Construction, directly or
 * through create, only stores the module and providers. Each get() resolves the three providers
 * afresh, calls the module, and rejects a null result. The static proxy invokes the module method
 * with values the caller already has.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.SpecialModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideSpecialModelFactory implements Factory<SpecialModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideSpecialModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // The asserts check arguments only when assertions are enabled; when they are off, a null is
    // stored and surfaces as a NullPointerException in get().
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
  public SpecialModel get() {
    // Every call re-queries the context, client and converter providers, in that order, and runs
    // provideSpecialModel again; a null return throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSpecialModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideSpecialModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideSpecialModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static SpecialModel proxyProvideSpecialModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Returns the module's result as is, without the null check get() applies.
    return instance.provideSpecialModel(context, httpClient, converterFactory);
  }
}
