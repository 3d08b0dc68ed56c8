/*
 * Wires AlipayActivity's views after the base binder has run: it looks up the multi-state view by
 * id and stores it in mMultistateview, and attaches a debounced click listener to each of the back
 * toolbar, back button and bind button, all routing to onViewClicked. unbind calls the base unbind
 * first and then clears the stored view reference.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class AlipayActivity$$ViewBinder<T extends AlipayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from source, using the quoted description in
    // its error.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultistateview'");
    target.mMultistateview = finder.castView(view, R.id.multistateview, "field 'mMultistateview'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_back_alipay, "method 'onViewClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_bind_alipay, "method 'onViewClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing the field drops the activity's reference to the view after unbinding.
    target.mMultistateview = null;
  }
}
