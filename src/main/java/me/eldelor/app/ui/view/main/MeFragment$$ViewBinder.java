/*
 * Binds MeFragment's views and click handlers from a view hierarchy. It extends the base binder,
 * so inherited bindings are applied before these. bind looks up six views and stores them in the
 * fragment's fields. It then attaches a debouncing listener to each of thirteen clickable views,
 * and every listener forwards to the fragment's single onClick, which tells them apart by view id.
 * unbind clears the six view fields after the base binder's own cleanup.
 */
package me.eldelor.app.ui.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class MeFragment$$ViewBinder<T extends MeFragment> extends BaseSupportFragment$$ViewBinder<T> {
  /**
   * target is declared final so the anonymous click listeners below can capture it and call back
   * into the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in the superclass are bound before this
    // class's own lookups.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, so every id here must exist in the fragment's layout. castView then casts
    // the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'");
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.layout_customer, "field 'layoutCustomer'");
    target.layoutCustomer = finder.castView(view, R.id.layout_customer, "field 'layoutCustomer'");
    view = finder.findRequiredView(source, R.id.tv_incoming, "field 'tvIncoming'");
    target.tvIncoming = finder.castView(view, R.id.tv_incoming, "field 'tvIncoming'");
    view = finder.findRequiredView(source, R.id.layout_adviser, "field 'layoutAdviser'");
    target.layoutAdviser = finder.castView(view, R.id.layout_adviser, "field 'layoutAdviser'");
    // The layout id is refresh while the field is refreshView; the description string names the
    // field, so a failed lookup points at the right member.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.toolbar_setting, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap on settings opens one screen, not two. The clicked view is passed on, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups repeat the same pattern with only the view id changing. Each id has a
    // matching case in the fragment's onClick switch.
    view = finder.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_invite_dianping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_being_dianping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_dianping_result, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_task_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_waiting_deal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sent_dianping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_incoming, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_attention, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_qumeibi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fitting_room, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing these fields stops the fragment from holding references to a destroyed view
    // hierarchy. The click listeners are attached to the views themselves and are not held in any
    // field of the fragment.
    super.unbind(target);

    target.sdvAvatar = null;
    target.tvUserName = null;
    target.layoutCustomer = null;
    target.tvIncoming = null;
    target.layoutAdviser = null;
    target.refreshView = null;
  }
}
