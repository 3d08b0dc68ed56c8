/*
 * Connects DianpingAcceptFragment's views and click handlers. bind looks up four required views by
 * id and stores them in the fragment's fields. It then sends taps on retry to retry() and taps on
 * both toolbar buttons to the shared onClick(View), which tells them apart by view id. Every
 * listener is a debouncing listener, so quick repeat taps are dropped. unbind nulls only the four
 * view fields and leaves the listeners on the views.
 */
package me.eldelor.app.ui.view.dianping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class DianpingAcceptFragment$$ViewBinder<T extends DianpingAcceptFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multistateview, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // Each id here must exist in the inflated layout, because findRequiredView fails with the
    // given description when a required view is missing.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_issue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mMultiStateView = null;
    target.ivEmpty = null;
  }
}
