/*
 * Supplies FriendshipModel objects by delegating to ApiModule.provideFriendshipModel. The factory
 * holds the module and three providers. Each get() pulls a Context, an OkHttpClient and a
 * GsonConverterFactory from those providers and passes them to the module. Whether the result is
 * shared or freshly built is decided by the providers and by the module method, not here.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.FriendshipModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public final class ApiModule_ProvideFriendshipModelFactory implements Factory<FriendshipModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideFriendshipModelFactory(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument surfaces
    // later, as a NullPointerException inside get().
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
  public FriendshipModel get() {
    // The three providers are queried in argument order on every call. A null model becomes a
    // NullPointerException carrying the message below instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideFriendshipModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendshipModel> create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideFriendshipModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideFriendshipModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static FriendshipModel proxyProvideFriendshipModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Unlike get(), this calls the module with values the caller already holds and adds no null
    // check on the result.
    return instance.provideFriendshipModel(context, httpClient, converterFactory);
  }
}
