/*
 * Binds FootprintsFragment's views into its fields and attaches its click handlers through a
 * ButterKnife Finder, after the base binder has bound the inherited members. bind looks up each id
 * with findRequiredView, which fails when a layout lacks the view, and then casts it to the
 * field's type. Every click is routed through a DebouncingOnClickListener that calls back into the
 * fragment. unbind nulls the same fields so the fragment does not hold views after they are
 * destroyed; the click listeners stay on those views.
 */
package me.eldelor.app.ui.view.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionMenu;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;
import me.eldelor.app.widget.multipage.MultiStateView;

/**
 * The type parameter lets one binder serve FootprintsFragment and any subclass of it, and the base
 * binder handles the inherited members.
 */
public class FootprintsFragment$$ViewBinder<T extends FootprintsFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so members declared in the base fragment are set before this class's
    // fields and handlers.
    super.bind(finder, target, source);

    View view;
    // The quoted text is used only in the failure message for a missing or wrongly typed view, so
    // it names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.suspension_bar, "field 'mSuspensionBar'");
    target.mSuspensionBar = finder.castView(view, R.id.suspension_bar, "field 'mSuspensionBar'");
    view = finder.findRequiredView(source, R.id.layout_red_point, "field 'mLayoutRedPoint'");
    target.mLayoutRedPoint = finder.castView(view, R.id.layout_red_point, "field 'mLayoutRedPoint'");
    view = finder.findRequiredView(source, R.id.tv_footprint_shopName, "field 'tvFootprintShopName'");
    target.tvFootprintShopName = finder.castView(view, R.id.tv_footprint_shopName, "field 'tvFootprintShopName'");
    view = finder.findRequiredView(source, R.id.tv_footprint_date, "field 'tvFootprintDate'");
    target.tvFootprintDate = finder.castView(view, R.id.tv_footprint_date, "field 'tvFootprintDate'");
    view = finder.findRequiredView(source, R.id.menu_fab, "field 'menuFab'");
    target.menuFab = finder.castView(view, R.id.menu_fab, "field 'menuFab'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // One view serves as both a field and a click source, so the same lookup feeds the cast and
    // the listener below.
    view = finder.findRequiredView(source, R.id.tv_toolbar_save, "field 'tvToolbarSave' and method 'onClickToolbarSave'");
    target.tvToolbarSave = finder.castView(view, R.id.tv_toolbar_save, "field 'tvToolbarSave'");
    // The debouncing listener drops a rapid repeat tap before it reaches the fragment, so the save
    // action cannot fire twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickToolbarSave(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tab_bottom, "field 'layoutTabBottom'");
    target.layoutTabBottom = finder.castView(view, R.id.layout_tab_bottom, "field 'layoutTabBottom'");
    // The three floating menu buttons and the share icon have no field and share the fragment's
    // single onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.fab_inviting_dianping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_publish_dynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClickToolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickToolbarBack(p0);
      }
    });
  }

  /**
   * Mirrors bind in reverse; the parent unbinds first, then this class clears only the fields that
   * bind assigned.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the destroyed views be collected while the fragment instance lives
    // on.
    target.multiStateView = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.mSuspensionBar = null;
    target.mLayoutRedPoint = null;
    target.tvFootprintShopName = null;
    target.tvFootprintDate = null;
    target.menuFab = null;
    target.toolbarTitle = null;
    target.tvToolbarSave = null;
    target.layoutTabBottom = null;
  }
}
