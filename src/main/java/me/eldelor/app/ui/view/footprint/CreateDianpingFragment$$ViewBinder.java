/*
 * Connects a CreateDianpingFragment to its inflated layout. bind looks up seven views by resource
 * id and casts each into the matching fragment field. It also attaches a click listener to five
 * more views, and every listener forwards to the fragment's single onClick switch. unbind clears
 * the seven fields again, so the fragment keeps no view references afterwards. The superclass
 * binder runs first in both methods, and bind must run before any of these fields are read, since
 * they stay null until then.
 */
package me.eldelor.app.ui.view.footprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class CreateDianpingFragment$$ViewBinder<T extends CreateDianpingFragment> extends BaseSupportFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is absent
   * from source, so a layout missing any of these twelve ids cannot be half bound. castView then
   * checks the found view against the field's declared type and reports the same description if it
   * does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'");
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.cb_photo, "field 'cbPhoto'");
    target.cbPhoto = finder.castView(view, R.id.cb_photo, "field 'cbPhoto'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    // Each listener is a DebouncingOnClickListener, so a second tap that lands before clicks are
    // re-enabled on the main thread is dropped. The clicked view is passed on so onClick can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_issue, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_adviser, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the seven view fields are nulled here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.etComment = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvName = null;
    target.sdvAvatar = null;
    target.cbPhoto = null;
  }
}
