/*
 * Dagger members injector for ShareActivity. Each injectMembers call writes the value returned by
 * the stored ShareUtil provider into the activity's shareUtil field, and throws a
 * NullPointerException for a null activity.
 */
package me.eldelor.app.common.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<ShareUtil> shareUtilProvider;
  
  public ShareActivity_MembersInjector(Provider<ShareUtil> shareUtilProvider) {  
    assert shareUtilProvider != null;
    this.shareUtilProvider = shareUtilProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<ShareUtil> shareUtilProvider) {  
      return new ShareActivity_MembersInjector(shareUtilProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shareUtil = shareUtilProvider.get();
  }

  /**
   * Static form that needs no injector instance; a null activity fails with a NullPointerException
   * when the field is written.
   */
  public static void injectShareUtil(
      ShareActivity instance, Provider<ShareUtil> shareUtilProvider) {  
    instance.shareUtil = shareUtilProvider.get();
  }
}
