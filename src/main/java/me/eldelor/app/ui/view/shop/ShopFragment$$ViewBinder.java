/*
 * Connects a ShopFragment to the views of its layout. bind finds each view by id in source, casts
 * it to the field's type, stores it on the target and attaches debounced click listeners that call
 * the fragment's handlers. unbind undoes only the field assignments. Both methods call the
 * superclass first, so the base fields are handled before these.
 */
package me.eldelor.app.ui.view.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class ShopFragment$$ViewBinder<T extends ShopFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so a layout
    // missing any view here stops binding at that view.
    view = finder.findRequiredView(source, R.id.multistateview, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multistateview, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.viewToolbar, "field 'viewToolbar'");
    // viewToolbar is a plain View field, so no cast is needed.
    target.viewToolbar = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // This view is both a field and a click target. Its listener calls the no-argument onClick,
    // not the onClick(View) overload used by the three bottom-bar texts below.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // These four views have no fields and are looked up only to attach listeners, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.retry();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shopinfo_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_shop, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_attention, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Once these are null, the layoutBottom null checks in ShopFragment's scroll listener skip
    // their visibility changes. The click listeners attached in bind are not removed here.
    target.multiStateView = null;
    target.viewToolbar = null;
    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.layoutBottom = null;
    target.mRecyclerView = null;
  }
}
