/*
 * ButterKnife binder for NewLoginPwdFragment. After the base binder runs, bind() finds each
 * required view by id in the source, casts it into the fragment's field, and routes clicks on the
 * code, complete and back views to the fragment's single onClick through debouncing listeners.
 * unbind() clears the five view fields, so the fragment keeps no view references after teardown.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class NewLoginPwdFragment$$ViewBinder<T extends NewLoginPwdFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class bindings are applied first, and unbind undoes them first as well.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description text if the id is absent, so each of these
    // ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // burst of taps on tv_code reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back view has no field in the fragment, so only its click is wired.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the five fields set in bind are cleared, because toolbar_back was never stored.
    target.tvPhone = null;
    target.etPassword = null;
    target.tvCode = null;
    target.etCode = null;
    target.btnComplete = null;
  }
}
