/*
 * Lets the component obtain a CommentModel through ApiModule.provideCommentModel. Construction
 * stores the module and a provider for each of the three dependencies. get() resolves them,
 * invokes the module and refuses a null result. The factory itself keeps no instance, so caching
 * depends on the component.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.CommentModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideCommentModelFactory implements Factory<CommentModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideCommentModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // With assertions disabled these lines only assign. A null provider then fails later, inside
    // get(), as a NullPointerException.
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
  public CommentModel get() {
    // Each call asks every provider again, so unscoped providers give this model fresh
    // dependencies. A null model throws with the message below.
    return Preconditions.checkNotNull(
        module.provideCommentModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Equivalent to the public constructor; it returns the new factory typed as
    // Factory<CommentModel>.
    return new ApiModule_ProvideCommentModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideCommentModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static CommentModel proxyProvideCommentModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return instance.provideCommentModel(context, httpClient, converterFactory);
  }
}
