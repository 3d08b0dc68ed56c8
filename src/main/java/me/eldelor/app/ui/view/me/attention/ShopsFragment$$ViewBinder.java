/*
 * Binds ShopsFragment's state switcher, pull-to-refresh frame, list and empty-state image by id,
 * and routes taps on the retry view to retry(). The base binder runs first in both bind and
 * unbind. unbind nulls the four view fields. The retry view is never stored in a field, so nothing
 * is cleared for it.
 */
package me.eldelor.app.ui.view.me.attention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class ShopsFragment$$ViewBinder<T extends ShopsFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // Clicks are debounced: after one click, further clicks are ignored until the main thread's
    // queue next runs, so a quick double tap calls retry() once.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.retry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.multiStateView = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.ivEmpty = null;
  }
}
