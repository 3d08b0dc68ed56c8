/*
 * Dagger members injector for ShareDialogFragment. It keeps a ShareUtil provider, and each
 * injectMembers call assigns provider.get() to the fragment's shareUtil field. A null fragment is
 * rejected with a NullPointerException.
 */
package me.eldelor.app.common.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialogFragment_MembersInjector implements MembersInjector<ShareDialogFragment> {
  private final Provider<ShareUtil> shareUtilProvider;
  
  public ShareDialogFragment_MembersInjector(Provider<ShareUtil> shareUtilProvider) {  
    assert shareUtilProvider != null;
    this.shareUtilProvider = shareUtilProvider;
  }

  public static MembersInjector<ShareDialogFragment> create(Provider<ShareUtil> shareUtilProvider) {  
      return new ShareDialogFragment_MembersInjector(shareUtilProvider);
  }

  @Override
  public void injectMembers(ShareDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shareUtil = shareUtilProvider.get();
  }

  public static void injectShareUtil(
      ShareDialogFragment instance, Provider<ShareUtil> shareUtilProvider) {  
    // Static entry point doing the same assignment without an injector instance; a null fragment
    // fails when the field is written.
    instance.shareUtil = shareUtilProvider.get();
  }
}
