/*
 * Binds the screen's title TextView and WebView fields, and sends toolbar_back taps to the
 * activity's no-argument onClick(), after the base binder has done its own bindings. unbind clears
 * those two fields after the base unbind.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class H5ActivityActivity$$ViewBinder<T extends H5ActivityActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    // The back button is looked up only to attach its listener and is kept in no field, so unbind
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbarTitle = null;
    target.webView = null;
  }
}
