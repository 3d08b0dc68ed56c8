/*
 * Sends taps on the two payment-password rows of PaymentManagementFragment's layout to its one
 * onClick, after the base binder has bound its own views; unbind only defers to the base, as no
 * fields are set here.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class PaymentManagementFragment$$ViewBinder<T extends PaymentManagementFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_set_pay_pwd, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_update_pay_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
