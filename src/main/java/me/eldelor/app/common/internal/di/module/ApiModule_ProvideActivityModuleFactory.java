/*
 * Builds an AdModel for the graph by calling ApiModule.provideActivityModule. The class takes its
 * name from that method, not from the AdModel type it yields. Each get() asks the three stored
 * providers for a Context, an OkHttpClient and a GsonConverterFactory, forwards them to the module
 * and checks the result for null.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.AdModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideActivityModuleFactory implements Factory<AdModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideActivityModuleFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // The null checks below act only with assertions enabled; otherwise a missing provider shows
    // up as a NullPointerException at the first get().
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
  public AdModel get() {
    return Preconditions.checkNotNull(
        module.provideActivityModule(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point for the component does nothing beyond calling the constructor, so the
   * same assert checks apply.
   */
  public static Factory<AdModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideActivityModuleFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideActivityModule(Context, OkHttpClient, GsonConverterFactory)}. */
  public static AdModel proxyProvideActivityModule(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Unlike get(), this path applies no null check, so whatever the module method returns reaches
    // the caller unchanged.
    return instance.provideActivityModule(context, httpClient, converterFactory);
  }
}
