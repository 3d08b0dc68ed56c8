/*
 * Produces FootprintModel objects for the dependency graph by delegating to
 * ApiModule.provideFootprintModel. The three stored providers are queried on each get(), their
 * values go to the module method in order, and the model is checked for null before return.
 * Instances are not cached here; any reuse follows from the scope the component applies.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.FootprintModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideFootprintModelFactory
    implements Factory<FootprintModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideFootprintModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Active only when Java assertions are enabled. Otherwise a null module or provider is kept
    // and triggers a NullPointerException once get() runs.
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
  public FootprintModel get() {
    // A null from provideFootprintModel is rejected with a NullPointerException carrying the
    // message below, so injection sites never receive null through this path.
    return Preconditions.checkNotNull(
        module.provideFootprintModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FootprintModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // This does no extra validation, so it has the same assert-only null checking as the
    // constructor.
    return new ApiModule_ProvideFootprintModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideFootprintModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static FootprintModel proxyProvideFootprintModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return instance.provideFootprintModel(context, httpClient, converterFactory);
  }
}
