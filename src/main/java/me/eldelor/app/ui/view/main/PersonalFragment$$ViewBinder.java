/*
 * Connects PersonalFragment to its inflated layout. bind looks up each required view by id in the
 * source, casts it into the matching fragment field, and attaches click listeners that forward to
 * the fragment's single onClick. unbind clears those fields. The superclass binder runs first in
 * both methods, so the base fragment's own views are bound before these and released before these
 * are cleared. bind must run after the layout exists, since every lookup here is required and
 * fails when an id is absent.
 */
package me.eldelor.app.ui.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> extends BaseSupportFragment$$ViewBinder<T> {
  /**
   * Five fields are assigned and twelve views get listeners. The listener views are not stored, so
   * the fragment reaches them only through the View passed to onClick.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string appears only in the failure message for the lookup or cast, naming
    // the field or method that needed this id.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'");
    // castView returns the view typed to the field's declared type, here SimpleDraweeView, so a
    // layout element of another type makes binding fail rather than leaving a wrong object in the
    // field.
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_wallet_amount, "field 'tvWalletAmount'");
    target.tvWalletAmount = finder.castView(view, R.id.tv_wallet_amount, "field 'tvWalletAmount'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.layout_test, "field 'layoutTest'");
    target.layoutTest = finder.castView(view, R.id.layout_test, "field 'layoutTest'");
    // The local view is reused for each lookup. Each anonymous listener captures target, not view,
    // so reassigning view afterwards does not change earlier listeners.
    view = finder.findRequiredView(source, R.id.toolbar_setting, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap on a row reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fitting_dianping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fitting_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.layout_fitting_room, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_topic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_prize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recommend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five bound fields are nulled. The click listeners stay attached to their views and
   * keep their reference to target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.sdvAvatar = null;
    target.tvUserName = null;
    target.tvWalletAmount = null;
    target.mRefreshView = null;
    target.layoutTest = null;
  }
}
