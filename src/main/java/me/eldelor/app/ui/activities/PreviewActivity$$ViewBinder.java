/*
 * ButterKnife binder that fills PreviewActivity's view fields by resource id and routes taps on
 * three views to the activity's single onClick method. bind first lets the base class bind its own
 * fields, then looks up each id, casts the view to the field's type and stores it. Two of the
 * clickable views are also fields, and the back button gets only a listener. unbind clears the
 * same fields after the base unbind, so nothing is left pointing at views from a layout that is
 * gone.
 */
package me.eldelor.app.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;
import me.eldelor.app.widget.multiviewpager.AutoMultiTouchViewPager;

public class PreviewActivity$$ViewBinder<T extends me.eldelor.app.ui.activities.PreviewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields declared in the base class are bound before this
    // class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is not in the inflated layout,
    // so every id here must exist in activity_preview.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (AutoMultiTouchViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The same view is both stored in ivCollect and given a click listener, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    // The debouncing listener drops taps that arrive in quick succession before passing the tap to
    // onClick with the tapped view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'");
    target.tvStyle = (TextView) finder.castView(view, R.id.tv_style, "field 'tvStyle'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.layout_clothes_style, "field 'layoutClothesStyle' and method 'onClick'");
    target.layoutClothesStyle = (AutoRelativeLayout) finder.castView(view, R.id.layout_clothes_style, "field 'layoutClothesStyle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (SubsamplingScaleImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    // The back button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the view references are cleared; the click listeners stay attached to the views.
    target.viewPager = null;
    target.ivCollect = null;
    target.tvStyle = null;
    target.toolbarTitle = null;
    target.layoutClothesStyle = null;
    target.toolbar = null;
    target.imageView = null;
  }
}
