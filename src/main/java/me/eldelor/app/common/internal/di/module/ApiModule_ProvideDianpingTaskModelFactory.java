/*
 * Feeds DianpingTaskModel into the graph by calling ApiModule.provideDianpingTaskModel with values
 * taken from three providers. Every get() repeats the full lookup and module call, then
 * null-checks the model. Single-instance behaviour comes from the component's handling of the
 * module's @Singleton scope, not from this class.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideDianpingTaskModelFactory
    implements Factory<DianpingTaskModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideDianpingTaskModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Checked only with assertions enabled; if disabled, nulls are stored and the failure moves to
    // get() as a NullPointerException.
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
  public DianpingTaskModel get() {
    // The providers are read in parameter order, Context first, then OkHttpClient and
    // GsonConverterFactory. A null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDianpingTaskModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DianpingTaskModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideDianpingTaskModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideDianpingTaskModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static DianpingTaskModel proxyProvideDianpingTaskModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Calls the module method directly without the null check, so a null return passes through to
    // the caller.
    return instance.provideDianpingTaskModel(context, httpClient, converterFactory);
  }
}
