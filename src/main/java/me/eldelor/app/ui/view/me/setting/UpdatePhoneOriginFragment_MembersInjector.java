/*
 * Fills the two injected model fields of UpdatePhoneOriginFragment from providers handed in at
 * construction. create builds the injector. injectMembers rejects a null fragment, then pulls one
 * value from each provider and assigns both fields. The two static helpers each assign a single
 * field from a provider the caller supplies, without the null check on the fragment.
 */
package me.eldelor.app.ui.view.me.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.CaptchaModel;

public final class UpdatePhoneOriginFragment_MembersInjector implements MembersInjector<UpdatePhoneOriginFragment> {
  private final Provider<AccountSecurityModel> mAccountSecurityModelProvider;
  private final Provider<CaptchaModel> mCaptchaModelProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled. Otherwise a null
   * provider is stored and only fails when injectMembers calls get() on it.
   */
  public UpdatePhoneOriginFragment_MembersInjector(Provider<AccountSecurityModel> mAccountSecurityModelProvider, Provider<CaptchaModel> mCaptchaModelProvider) {  
    assert mAccountSecurityModelProvider != null;
    this.mAccountSecurityModelProvider = mAccountSecurityModelProvider;
    assert mCaptchaModelProvider != null;
    this.mCaptchaModelProvider = mCaptchaModelProvider;
  }

  public static MembersInjector<UpdatePhoneOriginFragment> create(Provider<AccountSecurityModel> mAccountSecurityModelProvider, Provider<CaptchaModel> mCaptchaModelProvider) {  
    return new UpdatePhoneOriginFragment_MembersInjector(mAccountSecurityModelProvider, mCaptchaModelProvider);
  }

  @Override
  public void injectMembers(UpdatePhoneOriginFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether repeated injections share one model
    // depends on how that provider is scoped.
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
    instance.mCaptchaModel = mCaptchaModelProvider.get();
  }

  public static void injectMAccountSecurityModel(UpdatePhoneOriginFragment instance, Provider<AccountSecurityModel> mAccountSecurityModelProvider) {  
    instance.mAccountSecurityModel = mAccountSecurityModelProvider.get();
  }

  public static void injectMCaptchaModel(UpdatePhoneOriginFragment instance, Provider<CaptchaModel> mCaptchaModelProvider) {  
    instance.mCaptchaModel = mCaptchaModelProvider.get();
  }
}
