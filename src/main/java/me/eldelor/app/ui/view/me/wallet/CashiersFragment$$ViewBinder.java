/*
 * Connects CashiersFragment's fields to its layout: five display views, plus the two wallet
 * layouts, which are stored as fields and also get debounced click handlers that call onClickType
 * with the tapped view. The btn_pay view is not stored; its debounced handler calls target.OnClick
 * with the button. unbind clears the seven fields after the base unbind and leaves the listeners
 * in place.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoRelativeLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class CashiersFragment$$ViewBinder<T extends CashiersFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_available_money, "field 'tvAvailableMoney'");
    target.tvAvailableMoney = (TextView) finder.castView(view, R.id.tv_available_money, "field 'tvAvailableMoney'");
    // One lookup serves both the field and the listener, so the description names both; a missing
    // id throws with this text.
    view = finder.findRequiredView(source, R.id.layout_qumei_wallet, "field 'layoutQumeiWallet' and method 'onClickType'");
    target.layoutQumeiWallet = (AutoRelativeLayout) finder.castView(view, R.id.layout_qumei_wallet, "field 'layoutQumeiWallet'");
    // p0 is the tapped layout; onClickType switches on its id, which lets both layouts share one
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_alipay_wallet, "field 'layoutAlipayWallet' and method 'onClickType'");
    target.layoutAlipayWallet = (AutoRelativeLayout) finder.castView(view, R.id.layout_alipay_wallet, "field 'layoutAlipayWallet'");
    // Same handler as the wallet layout above; onClickType tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
    target.tvDeadline = (TextView) finder.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.iv_qumei_select, "field 'ivQumeiSelect'");
    target.ivQumeiSelect = (ImageView) finder.castView(view, R.id.iv_qumei_select, "field 'ivQumeiSelect'");
    view = finder.findRequiredView(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
    target.ivAlipaySelect = (ImageView) finder.castView(view, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
    // Only a listener is attached here; no field holds this button.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Passing the view lets OnClick match it against R.id.btn_pay.
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Field references only; the three click listeners stay on their views.
    target.tvAvailableMoney = null;
    target.layoutQumeiWallet = null;
    target.layoutAlipayWallet = null;
    target.tvTotalMoney = null;
    target.tvDeadline = null;
    target.ivQumeiSelect = null;
    target.ivAlipaySelect = null;
  }
}
