/*
 * Connects DianpingDealFragment's views and click handlers to its inflated layout, after the base
 * fragment's binder has done its own part. bind looks up each id in the source, stores four views
 * in the target's fields, and attaches debounced click listeners that call retry or
 * onClickToolbar. unbind clears those four fields again.
 */
package me.eldelor.app.ui.view.dianping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingDealFragment$$ViewBinder<T extends DianpingDealFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
    // Both toolbar ids go to the same method, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClickToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_issue, "method 'onClickToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared; the click listeners stay attached to the views.
    target.recyclerView = null;
    target.refreshView = null;
    target.multiStateView = null;
    target.ivEmpty = null;
  }
}
