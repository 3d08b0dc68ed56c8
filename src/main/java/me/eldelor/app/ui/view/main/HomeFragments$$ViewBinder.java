/*
 * Binds HomeFragments' views after its layout is inflated and clears them on unbind, calling the
 * base fragment binder first in both directions. Every listed id has to exist in the layout. The
 * two toolbar views and the retry button also get debounced click listeners that call back into
 * the fragment.
 */
package me.eldelor.app.ui.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class HomeFragments$$ViewBinder<T extends HomeFragments> extends BaseSupportFragment$$ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with the quoted description when the view is missing.
   * castView then converts the view to the field's declared type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewToolbar, "field 'viewToolbar'");
    target.viewToolbar = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_home_search, "field 'ivHomeSearch'");
    target.ivHomeSearch = finder.castView(view, R.id.iv_home_search, "field 'ivHomeSearch'");
    view = finder.findRequiredView(source, R.id.toolbar_home_search, "field 'toolbarHomeSearch' and method 'onClickToolbar'");
    target.toolbarHomeSearch = finder.castView(view, R.id.toolbar_home_search, "field 'toolbarHomeSearch'");
    // Both toolbar_home_search and toolbar_location route to onClickToolbar, which tells them
    // apart by view id. DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.toolbar_location, "field 'toolbarLocation' and method 'onClickToolbar'");
    target.toolbarLocation = finder.castView(view, R.id.toolbar_location, "field 'toolbarLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    // The retry view is looked up only to attach its listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
  }

  /**
   * Nulls every field bound above so the fragment keeps no references to released views; the click
   * listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewToolbar = null;
    target.toolbar = null;
    target.ivHomeSearch = null;
    target.toolbarHomeSearch = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.multiStateView = null;
    target.toolbarLocation = null;
  }
}
