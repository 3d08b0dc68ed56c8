/*
 * Gives OrdersFragment its OrderModel. Each call to injectMembers takes one value from the
 * provider and assigns it to the fragment's field.
 */
package me.eldelor.app.ui.view.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.OrderModel;

public final class OrdersFragment_MembersInjector
    implements MembersInjector<OrdersFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrdersFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {  
    // This check runs only when Java assertions are enabled.
    assert mOrderModelProvider != null;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<OrderModel> mOrderModelProvider) {  
      return new OrdersFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {  
    // A null fragment is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mOrderModel = mOrderModelProvider.get();
  }

  /**
   * Sets the same field as injectMembers, but without the null check.
   */
  public static void injectMOrderModel(
      OrdersFragment instance, Provider<OrderModel> mOrderModelProvider) {  
    instance.mOrderModel = mOrderModelProvider.get();
  }
}
