/*
 * Supplies a TopicModel by calling ApiModule.provideTopicModel with a Context, an OkHttpClient and
 * a GsonConverterFactory, each resolved from a stored provider. The constructor and create only
 * record the module and providers. Each get() resolves the providers afresh, calls the module and
 * rejects a null result. The static proxy calls the module method directly with values the caller
 * holds.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.TopicModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideTopicModelFactory implements Factory<TopicModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideTopicModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Argument checks here depend on assertions being enabled; without them a null reaches get()
    // and throws NullPointerException there.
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
  public TopicModel get() {
    // Each call re-runs provideTopicModel, querying the context, client and converter providers
    // left to right; a null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTopicModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TopicModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideTopicModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideTopicModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static TopicModel proxyProvideTopicModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // This path omits the null check done in get().
    return instance.provideTopicModel(context, httpClient, converterFactory);
  }
}
