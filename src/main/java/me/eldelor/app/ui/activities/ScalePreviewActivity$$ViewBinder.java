/*
 * Connects ScalePreviewActivity's views and clicks. bind first lets the parent binder do its part.
 * It then looks up each required view in source and casts it into the matching target field. For
 * five views it also installs a listener that passes the click on to target.onClick. unbind runs
 * the parent's unbind and then clears the same five fields, so the activity holds no view
 * references afterwards.
 */
package me.eldelor.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class ScalePreviewActivity$$ViewBinder<T extends me.eldelor.app.ui.activities.ScalePreviewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that names the field when the id is absent from the
    // layout, so a missing view shows up here and not later as a null field.
    target.viewPager = finder.castView((View) finder.findRequiredView(source, me.eldelor.app.R.id.view_pager, "field 'viewPager'"), me.eldelor.app.R.id.view_pager, "field 'viewPager'");
    // This one view is both the tvCollection field and a click source, so it is kept in view first
    // and then cast and given a listener.
    view = finder.findRequiredView(source, me.eldelor.app.R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = finder.castView(view, me.eldelor.app.R.id.tv_collection, "field 'tvCollection'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStyle = finder.castView((View) finder.findRequiredView(source, me.eldelor.app.R.id.tv_style, "field 'tvStyle'"), me.eldelor.app.R.id.tv_style, "field 'tvStyle'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, me.eldelor.app.R.id.toolbar_title, "field 'toolbarTitle'"), me.eldelor.app.R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, me.eldelor.app.R.id.layout_clothes_style, "field 'layoutClothesStyle' and method 'onClick'");
    target.layoutClothesStyle = finder.castView(view, me.eldelor.app.R.id.layout_clothes_style, "field 'layoutClothesStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar_back, tv_comment and tv_share are click sources only, so they are looked up but
    // never stored on target.
    view = finder.findRequiredView(source, me.eldelor.app.R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, me.eldelor.app.R.id.tv_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, me.eldelor.app.R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the fields set in bind are cleared, and the click listeners stay attached to their
    // views.
    target.viewPager = null;
    target.tvCollection = null;
    target.tvStyle = null;
    target.toolbarTitle = null;
    target.layoutClothesStyle = null;
  }
}
