/*
 * Supplies a ShareModel by calling ApiModule.provideShareModel with a Context, an OkHttpClient and
 * a GsonConverterFactory resolved from three providers. The constructor and create both store the
 * module and providers unchanged. Each get() resolves all three providers afresh and rejects a
 * null model. The static proxy forwards already-resolved values to the same module method.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideShareModelFactory implements Factory<ShareModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideShareModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // With assertions disabled these checks are skipped, so a null module or provider only shows
    // up later as a NullPointerException inside get().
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
  public ShareModel get() {
    // Every call invokes provideShareModel again and queries the context, client and converter
    // providers in that order; a null return becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideShareModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideShareModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideShareModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static ShareModel proxyProvideShareModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Skips the null check that get() performs.
    return instance.provideShareModel(context, httpClient, converterFactory);
  }
}
