/*
 * Supplies a UserModel by calling ApiModule.provideUserModel with a Context, an OkHttpClient and a
 * GsonConverterFactory, each pulled from its own provider. The constructor, which create wraps,
 * only stores the module and providers. Every get() resolves the three providers afresh, invokes
 * the module, and rejects a null model. The static proxy offers the same call with values the
 * caller already resolved.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.UserModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideUserModelFactory implements Factory<UserModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideUserModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // With assertions disabled these lines only assign, so a null argument goes unnoticed until
    // get() uses it.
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
  public UserModel get() {
    // Each call repeats provideUserModel and queries the context, client and converter providers
    // in that order; a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideUserModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideUserModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static UserModel proxyProvideUserModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // No null check is applied here, unlike get().
    return instance.provideUserModel(context, httpClient, converterFactory);
  }
}
