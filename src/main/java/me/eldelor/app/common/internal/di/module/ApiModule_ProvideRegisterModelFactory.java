/*
 * Supplies a CaptchaModel to the injection graph through ApiModule.provideRegisterModel. The
 * constructor or create stores the module and three providers, and each get() resolves a Context,
 * an OkHttpClient and a GsonConverterFactory from those providers and hands them to the module.
 * The static proxy reaches the same module method with values the caller already holds.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.CaptchaModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideRegisterModelFactory implements Factory<CaptchaModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideRegisterModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored silently and fails as a NullPointerException on the first get().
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
  public CaptchaModel get() {
    // No instance is kept here, so every call re-runs provideRegisterModel and queries the
    // providers in argument order: context, client, converter; a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRegisterModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaptchaModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideRegisterModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Proxies {@link ApiModule#provideRegisterModel(Context, OkHttpClient, GsonConverterFactory)}.
   */
  public static CaptchaModel proxyProvideRegisterModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Unlike get(), this path applies no null check to the returned model.
    return instance.provideRegisterModel(context, httpClient, converterFactory);
  }
}
