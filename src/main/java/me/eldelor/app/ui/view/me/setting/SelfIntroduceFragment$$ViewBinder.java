/*
 * Binds SelfIntroduceFragment's views with ButterKnife. bind finds the signature input and stores
 * it in etSelfintroduce. It routes taps on both the toolbar back button and the submit button to
 * the one onClick(View) method, which tells them apart by id. unbind clears the stored input.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;

public class SelfIntroduceFragment$$ViewBinder<T extends me.eldelor.app.ui.view.me.setting.SelfIntroduceFragment> extends me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Bindings declared for BaseSupportFragment run first, before this fragment's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_selfintroduce, "field 'etSelfintroduce'");
    target.etSelfintroduce = finder.castView(view, R.id.et_selfintroduce, "field 'etSelfintroduce'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etSelfintroduce = null;
  }
}
