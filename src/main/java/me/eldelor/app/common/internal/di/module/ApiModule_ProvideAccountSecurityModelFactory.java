/*
 * Adapts ApiModule.provideAccountSecurityModel to Dagger's Factory interface so the component can
 * build an AccountSecurityModel on demand. It holds the module and one Provider per parameter.
 * Each get() pulls a fresh value from every provider, calls the module method and rejects a null
 * result. Scoping is not handled here: every get() returns a new model unless the component wraps
 * this factory.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideAccountSecurityModelFactory
    implements Factory<AccountSecurityModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideAccountSecurityModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // These asserts run only when Java assertions are enabled. With them off, a null argument is
    // stored and surfaces later as a NullPointerException inside get().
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
  public AccountSecurityModel get() {
    // The providers are read in the module method's parameter order. A null result throws
    // NullPointerException with the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideAccountSecurityModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSecurityModel> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideAccountSecurityModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideAccountSecurityModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static AccountSecurityModel proxyProvideAccountSecurityModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return instance.provideAccountSecurityModel(context, httpClient, converterFactory);
  }
}
