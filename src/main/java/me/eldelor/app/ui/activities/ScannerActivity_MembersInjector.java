/*
 * Fills ScannerActivity's qrcodeModel field from a Provider. injectMembers throws on a null
 * activity and takes a value from the provider on every call, while the static injectQrcodeModel
 * assigns the field without that check.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.QrcodeModel;

public final class ScannerActivity_MembersInjector implements MembersInjector<ScannerActivity> {
  private final Provider<QrcodeModel> qrcodeModelProvider;

  public ScannerActivity_MembersInjector(Provider<QrcodeModel> qrcodeModelProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert qrcodeModelProvider != null;
    this.qrcodeModelProvider = qrcodeModelProvider;
  }

  public static MembersInjector<ScannerActivity> create(Provider<QrcodeModel> qrcodeModelProvider) {
    return new ScannerActivity_MembersInjector(qrcodeModelProvider);
  }

  @Override
  public void injectMembers(ScannerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.qrcodeModel = qrcodeModelProvider.get();
  }

  public static void injectQrcodeModel(ScannerActivity instance, Provider<QrcodeModel> qrcodeModelProvider) {
    instance.qrcodeModel = qrcodeModelProvider.get();
  }
}
