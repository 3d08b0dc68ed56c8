/*
 * Binds the pay-password screen's phone label, password field, code button and code field into
 * SetPayPwdActivity, and routes clicks on the code, back and complete buttons to its onClick. Each
 * view is looked up as required and cast into its field. Clicks pass through a debouncing listener
 * before reaching the activity. unbind clears the four fields after the base class unbinds.
 */
package me.eldelor.app.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class SetPayPwdActivity$$ViewBinder<T extends me.eldelor.app.ui.activities.SetPayPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // tv_code is both a field and a click target, because the activity keeps the reference so its
    // countdown can drive the button's text.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // Back and complete are bound for clicks only, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvPhone = null;
    target.etPassword = null;
    target.tvCode = null;
    target.etCode = null;
  }
}
