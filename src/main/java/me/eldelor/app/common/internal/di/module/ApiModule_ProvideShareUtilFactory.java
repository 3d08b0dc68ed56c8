/*
 * Supplies a ShareUtil by calling the no-argument ApiModule.provideShareUtil, so the only state it
 * holds is the module instance itself.
 */
package me.eldelor.app.common.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.eldelor.app.common.share.ShareUtil;

@SuppressWarnings("all")
public final class ApiModule_ProvideShareUtilFactory implements Factory<ShareUtil> {
  private final ApiModule module;

  public ApiModule_ProvideShareUtilFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareUtil get() {
    // Calls the module anew on every get(), so any reuse depends on the module; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideShareUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareUtil> create(ApiModule module) {
    return new ApiModule_ProvideShareUtilFactory(module);
  }

  /** Proxies {@link ApiModule#provideShareUtil()}. */
  public static ShareUtil proxyProvideShareUtil(ApiModule instance) {
    return instance.provideShareUtil();
  }
}
