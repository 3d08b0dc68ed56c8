/*
 * Connects the layout of a PaymentPasswordFindFragment to its fields and click handlers. bind runs
 * the base class binding first. It then looks up each view by id, casts it into the matching
 * field, and attaches debounced click listeners that call onSendSms, onNext, onRetry and
 * onViewClicked on the fragment. unbind clears the same view fields after the base class has
 * cleared its own.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class PaymentPasswordFindFragment$$ViewBinder<T extends PaymentPasswordFindFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.tv_payment_find_pwd, "field 'tvFindPwd'");
    target.tvFindPwd = finder.castView(view, R.id.tv_payment_find_pwd, "field 'tvFindPwd'");
    // One lookup serves both as the btn_send_code field and as the trigger for onSendSms, so the
    // cast and the listener share this view.
    view = finder.findRequiredView(source, R.id.btn_payment_send_code, "field 'btn_send_code' and method 'onSendSms'");
    target.btn_send_code = finder.castView(view, R.id.btn_payment_send_code, "field 'btn_send_code'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendSms();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment_modifycode, "field 'tvModifyCode'");
    target.tvModifyCode = finder.castView(view, R.id.tv_payment_modifycode, "field 'tvModifyCode'");
    view = finder.findRequiredView(source, R.id.et_payment_input_modify_code, "field 'smscodeEt'");
    target.smscodeEt = finder.castView(view, R.id.et_payment_input_modify_code, "field 'smscodeEt'");
    view = finder.findRequiredView(source, R.id.et_findtradepwd_tradepwd, "field 'tradepwdEt'");
    target.tradepwdEt = finder.castView(view, R.id.et_findtradepwd_tradepwd, "field 'tradepwdEt'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multistateview'");
    target.multistateview = finder.castView(view, R.id.multistateview, "field 'multistateview'");
    // These last three views only get listeners and have no fields, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.btn_payment_modify, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNext();
      }
    });
    view = finder.findRequiredView(source, R.id.retry, "method 'onRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetry();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields stops the fragment from keeping references to views of a layout it no
    // longer shows.
    target.tvFindPwd = null;
    target.btn_send_code = null;
    target.tvModifyCode = null;
    target.smscodeEt = null;
    target.tradepwdEt = null;
    target.multistateview = null;
  }
}
