/*
 * Binds the activity's views and click handling. bind first lets the parent binder do its work,
 * then looks up each required view from the source. It stores the phone, code, name and button
 * views in the target's fields. Clicks on the send-code button, the login button and both toolbar
 * items all go through a debouncing listener to target.onClick. unbind clears the five fields that
 * bind set, after the parent clears its own.
 */
package me.eldelor.app.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

public class WXEntryActivity$$ViewBinder<T extends WXEntryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description when the bound layout lacks the id, so every
    // listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
    target.etIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
    view = finder.findRequiredView(source, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode' and method 'onClick'");
    target.tvSendIdentifyCode = finder.castView(view, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode'");
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // on send-code produces one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The toolbar items get only a listener and no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvName = null;
    target.etPhone = null;
    target.etIdentifyCode = null;
    target.tvSendIdentifyCode = null;
    target.btnLogin = null;
  }
}
