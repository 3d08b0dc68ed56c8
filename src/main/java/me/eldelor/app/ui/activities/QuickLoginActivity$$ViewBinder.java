/*
 * Wires the login screen's views into the activity's fields and sends their clicks to the
 * activity's single onClick handler. bind first lets the base binder handle inherited views. It
 * then looks up each view by id in the source and casts it to its field's type. For clickable ids
 * it also attaches a debouncing listener that forwards to target.onClick. unbind calls the base
 * unbind and then clears every field that bind assigned.
 */
package me.eldelor.app.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoRelativeLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity$$ViewBinder;

/**
 * The type bound lets bind write the activity's package-private fields and call its onClick
 * directly.
 */
public class QuickLoginActivity$$ViewBinder<T extends QuickLoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so views declared in the base activity are bound before this
    // class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the quoted text names
    // the field or method in that error. Every lookup below follows the same pattern.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = (EditText) finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode' and method 'onClick'");
    target.tvSendIdentifyCode = (TextView) finder.castView(view, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode'");
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
    target.etIdentifyCode = (EditText) finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
    view = finder.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'");
    target.tvRegisterAgreement = (TextView) finder.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.cb_pwd_style, "field 'cbPwdStyle'");
    target.cbPwdStyle = (CheckBox) finder.castView(view, R.id.cb_pwd_style, "field 'cbPwdStyle'");
    view = finder.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'");
    target.viewSwitcher = (ViewSwitcher) finder.castView(view, R.id.viewSwitcher, "field 'viewSwitcher'");
    view = finder.findRequiredView(source, R.id.tv_quick_login, "field 'tvQuickLogin' and method 'onClick'");
    target.tvQuickLogin = (TextView) finder.castView(view, R.id.tv_quick_login, "field 'tvQuickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_quick_login, "field 'layoutQuickLogin'");
    target.layoutQuickLogin = (AutoRelativeLayout) finder.castView(view, R.id.layout_quick_login, "field 'layoutQuickLogin'");
    view = finder.findRequiredView(source, R.id.btn_phone_quick_login, "field 'btnPhoneQuickLogin' and method 'onClick'");
    target.btnPhoneQuickLogin = (Button) finder.castView(view, R.id.btn_phone_quick_login, "field 'btnPhoneQuickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_account_pwd_login, "field 'btnAccountPwdLogin' and method 'onClick'");
    target.btnAccountPwdLogin = (Button) finder.castView(view, R.id.btn_account_pwd_login, "field 'btnAccountPwdLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These ids are bound only for their click, so no field is assigned and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wxlogin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the twelve fields assigned in bind are nulled here; the click listeners set in bind are
    // not removed.
    super.unbind(target);

    target.etPhone = null;
    target.etAccount = null;
    target.tvSendIdentifyCode = null;
    target.etPwd = null;
    target.etIdentifyCode = null;
    target.tvRegisterAgreement = null;
    target.cbPwdStyle = null;
    target.viewSwitcher = null;
    target.tvQuickLogin = null;
    target.layoutQuickLogin = null;
    target.btnPhoneQuickLogin = null;
    target.btnAccountPwdLogin = null;
  }
}
