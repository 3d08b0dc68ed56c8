/*
 * Binds BindPhoneFragment's phone field, code field and code button to the layout. It sends clicks
 * on the code button, the toolbar back button and the complete button to the fragment's
 * onViewClicked. unbind clears only the three field references, after the base binder's cleanup.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class BindPhoneFragment$$ViewBinder<T extends BindPhoneFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'etInputCode'");
    target.etInputCode = finder.castView(view, R.id.et_input_code, "field 'etInputCode'");
    // tv_code is both a field and a click target, so one lookup serves both: it is cast into
    // tvCode, then given the listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // toolbar_back is required even though no field holds it, so the layout must contain it for
    // binding to succeed.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etInputCode = null;
    target.tvCode = null;
  }
}
