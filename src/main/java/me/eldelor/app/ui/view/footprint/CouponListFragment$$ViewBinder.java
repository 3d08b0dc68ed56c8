/*
 * Connects the coupon list fragment's layout to its fields and click handlers. bind lets the
 * parent binder run first, then looks up the state view and recycler view, failing if either is
 * absent, and routes taps on the back and retry views to onClick and retry. unbind clears both
 * view fields after the parent's unbind.
 */
package me.eldelor.app.ui.view.footprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    // The description string is what the error names if the view is missing or cannot be cast to
    // the field's type.
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives within the same frame, so back
    // cannot fire twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references stops the fragment from holding views after they are gone; only
    // fields are cleared, not the listeners.
    target.multiStateView = null;
    target.recyclerView = null;
  }
}
