/*
 * Supplies a TimelineModel by passing a Context, an OkHttpClient and a GsonConverterFactory from
 * three providers into ApiModule.provideTimelineModel. The module and providers are set once in
 * the constructor, which create wraps. On each get() the three providers are queried and the
 * module is called again, and a null model is rejected. The static proxy forwards already-resolved
 * values to the same module method.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.TimelineModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideTimelineModelFactory implements Factory<TimelineModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideTimelineModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // These asserts are skipped unless assertions are enabled, so with them off a null argument
    // only fails later, in get().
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
  public TimelineModel get() {
    // Since no instance is held here, each call repeats provideTimelineModel with fresh provider
    // values, taken as context, then client, then converter; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimelineModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimelineModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideTimelineModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideTimelineModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static TimelineModel proxyProvideTimelineModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Unlike get(), this does not reject a null model.
    return instance.provideTimelineModel(context, httpClient, converterFactory);
  }
}
