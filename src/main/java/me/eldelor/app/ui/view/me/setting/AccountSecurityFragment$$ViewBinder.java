/*
 * Wires an AccountSecurityFragment to its inflated layout. bind looks up each required view in
 * source through the ButterKnife finder and stores the four text views in the fragment's fields.
 * It also sends clicks on the four layout rows to the fragment's single onViewClicked handler,
 * passing the clicked view. unbind clears only the stored text views, after the base binder's own
 * cleanup.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class AccountSecurityFragment$$ViewBinder<T extends AccountSecurityFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout without any of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.tv_login_pwd, "field 'tvLoginPwd'");
    target.tvLoginPwd = finder.castView(view, R.id.tv_login_pwd, "field 'tvLoginPwd'");
    view = finder.findRequiredView(source, R.id.tv_pay_pwd, "field 'tvPayPwd'");
    target.tvPayPwd = finder.castView(view, R.id.tv_pay_pwd, "field 'tvPayPwd'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.layout_bind_phone, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // so a fast double tap on a row acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_login_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_weixin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.tvBindPhone = null;
    target.tvLoginPwd = null;
    target.tvPayPwd = null;
    target.tvWeixin = null;
  }
}
