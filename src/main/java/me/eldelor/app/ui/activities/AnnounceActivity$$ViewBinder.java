/*
 * Binds an AnnounceActivity's list, pull-to-refresh frame and state view from its layout, after
 * the base binder has bound the inherited views. It also routes taps on the retry and toolbar back
 * views to the activity's handlers. Each id is looked up with findRequiredView, so a layout
 * missing any of the five ids fails during bind instead of leaving a null field. unbind nulls only
 * the three view fields.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

public class AnnounceActivity$$ViewBinder<T extends me.eldelor.app.ui.activities.AnnounceActivity> extends me.eldelor.app.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field or method in the error raised when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, me.eldelor.app.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, me.eldelor.app.R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, me.eldelor.app.R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, me.eldelor.app.R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, me.eldelor.app.R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, me.eldelor.app.R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, me.eldelor.app.R.id.retry, "method 'retry'");
    // Taps on the retry view call target.retry(), which puts back the loading state and repeats
    // the request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, me.eldelor.app.R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.refreshView = null;
    target.multiStateView = null;
  }
}
