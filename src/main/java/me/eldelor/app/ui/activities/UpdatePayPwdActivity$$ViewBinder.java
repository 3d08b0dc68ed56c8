/*
 * Wires UpdatePayPwdActivity's layout into its fields: the phone label, the old and new password
 * inputs, and the SMS code label and its input. bind runs the BaseActivity binder first, then
 * finds each required view. Taps on the code label, back and complete all go to one
 * target.onClick, which tells them apart by view id. unbind clears only the five fields, after the
 * parent's.
 */
package me.eldelor.app.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class UpdatePayPwdActivity$$ViewBinder<T extends UpdatePayPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_origin_password, "field 'etOriginPwd'");
    target.etOriginPwd = finder.castView(view, R.id.et_origin_password, "field 'etOriginPwd'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_password, "field 'etNewPwd'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // DebouncingOnClickListener ignores taps that arrive before the main thread runs again after
    // an accepted one, so a quick double tap sends one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // Back and complete need only a listener, so they get no field and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvPhone = null;
    target.etOriginPwd = null;
    target.etNewPwd = null;
    target.tvCode = null;
    target.etCode = null;
  }
}
