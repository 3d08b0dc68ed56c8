/*
 * Connects SettingFragment's layout to its fields and click handlers. bind resolves the avatar and
 * name views into the target's fields and attaches listeners, so six row views call onClick and
 * the logout text calls onClickLogout. unbind clears the two view fields. Both methods call the
 * base class binder first, so fields declared on the base fragment are bound and released as well.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class SettingFragment$$ViewBinder<T extends SettingFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the local lookups so the base fragment's views are set up first.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field if the layout lacks the id, so every
    // id looked up here must exist in fragment_setting.
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'");
    target.sdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // All six row views share target.onClick, which tells them apart by view id. The debouncing
    // listener drops repeat clicks that arrive before the first one has been handled.
    view = finder.findRequiredView(source, R.id.layout_account_security, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_help_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rexxar_update_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_logout, "method 'onClickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
  }

  /**
   * Only the two view fields are nulled here; the click listeners set in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.sdvAvatar = null;
    target.tvName = null;
  }
}
