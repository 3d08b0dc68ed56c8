/*
 * Supplies AdviserModel instances by delegating to ApiModule.provideAdviserModel. The three
 * providers are resolved anew on every get() and passed straight through. The module's @Singleton
 * scope is applied by the component around this factory, not inside it, so calling get() directly
 * builds a new model each time.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.AdviserModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideAdviserModelFactory implements Factory<AdviserModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideAdviserModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Effective only when assertions are enabled. Without them, a null module or provider is
    // accepted here and fails with a NullPointerException when get() dereferences it.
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
  public AdviserModel get() {
    // The contextProvider is expected to yield the @ForApplication Context the module method asks
    // for. A null model is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAdviserModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdviserModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideAdviserModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideAdviserModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static AdviserModel proxyProvideAdviserModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return instance.provideAdviserModel(context, httpClient, converterFactory);
  }
}
