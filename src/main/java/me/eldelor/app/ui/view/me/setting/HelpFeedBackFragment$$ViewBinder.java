/*
 * Connects HelpFeedBackFragment to its layout with ButterKnife. bind finds the two text inputs and
 * the submit button in the inflated view, stores the inputs in the fragment's fields and wires the
 * button to the fragment's onClick. unbind clears the stored inputs.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;

public class HelpFeedBackFragment$$ViewBinder<T extends me.eldelor.app.ui.view.me.setting.HelpFeedBackFragment> extends me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binding runs first, so views that BaseSupportFragment declares are set before
    // this subclass's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etFeedback = null;
    target.etPhoneNumber = null;
  }
}
