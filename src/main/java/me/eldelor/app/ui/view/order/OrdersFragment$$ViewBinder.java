/*
 * Binds OrdersFragment's five views and its retry click from the inflated layout, after the base
 * binder has run. unbind nulls those five fields again. Each lookup quotes its field or method in
 * the failure message, so a missing or wrongly typed view reports which member could not be bound.
 */
package me.eldelor.app.ui.view.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class OrdersFragment$$ViewBinder<T extends me.eldelor.app.ui.view.order.OrdersFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Order within bind does not matter; each lookup is independent and assigns one field.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = (PtrFrameLayout) finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The retry view is looked up only to attach a listener, and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // handled, so quick repeated taps start one reload instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These run after super.unbind and leave the fragment with no references to the destroyed
    // views.
    target.multiStateView = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
