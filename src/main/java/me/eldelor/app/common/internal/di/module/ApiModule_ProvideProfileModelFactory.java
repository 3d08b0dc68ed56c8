/*
 * Hands out ProfileModel objects by calling ApiModule.provideProfileModel with a Context, an
 * OkHttpClient and a GsonConverterFactory. Those arguments come from providers held since
 * construction. get() resolves the providers on each call and refuses a null model. create() wraps
 * the constructor, and the proxy method lets callers that already hold the three values call the
 * module directly.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.ProfileModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideProfileModelFactory implements Factory<ProfileModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideProfileModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Effective only when assertions are enabled. Otherwise a null argument shows up as a
    // NullPointerException in get().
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
  public ProfileModel get() {
    // All three providers are asked in parameter order on each call. The module's result must not
    // be null, or NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.provideProfileModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideProfileModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideProfileModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static ProfileModel proxyProvideProfileModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // No providers and no null check: the module's answer for the given arguments goes straight
    // back to the caller.
    return instance.provideProfileModel(context, httpClient, converterFactory);
  }
}
