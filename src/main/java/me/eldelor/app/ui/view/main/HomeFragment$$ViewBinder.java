/*
 * Binds the home screen's views to a HomeFragment's fields and wires three of them to its click
 * handlers. bind first runs the base binder's bind, then finds each view by id, casts it when the
 * field has a narrower type, and stores it. unbind runs the base unbind, then nulls the same eight
 * fields so the fragment keeps no views after teardown. The retry view gets only a click handler,
 * so unbind has no field to clear for it.
 */
package me.eldelor.app.ui.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoRelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;
import me.eldelor.app.widget.NestRecyclerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared by the base fragment are already set when
    // this subclass binds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // each of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.viewToolbar, "field 'viewToolbar'");
    target.viewToolbar = view;
    view = finder.findRequiredView(source, R.id.iv_home_search, "field 'ivHomeSearch'");
    target.ivHomeSearch = finder.<ImageView>castView(view, R.id.iv_home_search, "field 'ivHomeSearch'");
    // The location and search views both call onClickToolbar, which tells them apart by view id.
    // DebouncingOnClickListener drops repeated clicks that arrive too close together.
    view = finder.findRequiredView(source, R.id.toolbar_home_search, "field 'toolbarHomeSearch' and method 'onClickToolbar'");
    target.toolbarHomeSearch = finder.<AutoRelativeLayout>castView(view, R.id.toolbar_home_search, "field 'toolbarHomeSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<NestRecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.<PtrFrameLayout>castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.<MultiStateView>castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.toolbar_location, "field 'toolbarLocation' and method 'onClickToolbar'");
    target.toolbarLocation = finder.<TextView>castView(view, R.id.toolbar_location, "field 'toolbarLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.viewToolbar = null;
    target.ivHomeSearch = null;
    target.toolbarHomeSearch = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.multiStateView = null;
    target.toolbarLocation = null;
  }
}
