/*
 * Fills CashiersFragment's mOrderModel from a Provider, calling get() once per injection.
 * injectMembers throws NullPointerException for a null fragment, while the static
 * injectMOrderModel assigns without that check.
 */
package me.eldelor.app.ui.view.me.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.OrderModel;

public final class CashiersFragment_MembersInjector implements MembersInjector<CashiersFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public CashiersFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at its first
    // get().
    assert mOrderModelProvider != null;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<CashiersFragment> create(Provider<OrderModel> mOrderModelProvider) {
    return new CashiersFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(CashiersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOrderModel = mOrderModelProvider.get();
  }

  public static void injectMOrderModel(CashiersFragment instance, Provider<OrderModel> mOrderModelProvider) {
    instance.mOrderModel = mOrderModelProvider.get();
  }
}
