/*
 * Binds AssetsFragment's balance label and its payment-management row. It also routes clicks on
 * four views to the fragment's OnClick method, which branches on the clicked view's id. The base
 * binder runs first, so the shared views are bound before these. unbind undoes only the two field
 * assignments.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class AssetsFragment$$ViewBinder<T extends AssetsFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The balance label gets no listener. Its text is filled in later by the assets request.
    view = finder.findRequiredView(source, R.id.tv_cash_balance, "field 'tvCashBalance'");
    target.tvCashBalance = finder.castView(view, R.id.tv_cash_balance, "field 'tvCashBalance'");
    view = finder.findRequiredView(source, R.id.layout_payment_management, "field 'layoutPaymentManagement' and method 'OnClick'");
    target.layoutPaymentManagement = finder.castView(view, R.id.layout_payment_management, "field 'layoutPaymentManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The balance row and the two toolbar views are looked up only to attach listeners. They are
    // never stored, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.layout_balance, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_issue, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvCashBalance = null;
    target.layoutPaymentManagement = null;
  }
}
