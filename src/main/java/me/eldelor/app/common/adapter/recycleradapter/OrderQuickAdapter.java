/*
 * Binds Order records to rows that show the amount, creation date and time, a title chosen by
 * business type, and a state label. Each bind first hides the pay and close buttons, the deadline
 * and the action layout, and only an unpaid order turns them back on, so recycled rows carry no
 * stale buttons. Pay and close taps reach the host as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Order;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.DateUtil;

public class OrderQuickAdapter extends MyBaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Used to format the deadline string.
     */
    Context context;

    /**
     * State codes compared with Order.getState in convert; any other value leaves the status text
     * as it was.
     */
    private static final int NO_PAY = 1;
    private static final int NO_CONFIRM = 5;
    private static final int ALREADY_COMPLETE = 10;
    private static final int INVALID_ORDER = 20;

    public OrderQuickAdapter(Context context, List data) {
        super(R.layout.list_item_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order order) {
        // createTime is formatted twice: the yyyy-MM-dd pattern fills the date column and HH:mm
        // fills the time column.
        helper.setText(R.id.tv_money, "￥ " + order.getAmount())
                .setText(R.id.tv_date, DateUtil.formatDateTime(order.getCreateTime(), "yyyy-MM-dd"))
                .setText(R.id.tv_time, DateUtil.formatDateTime(order.getCreateTime(), "HH:mm"))
                .addOnClickListener(R.id.btn_pay)
                .addOnClickListener(R.id.btn_close_order)
                .setVisible(R.id.btn_pay, false)
                .setVisible(R.id.btn_close_order, false)
                .setVisible(R.id.tv_deadline, false)
                .setVisible(R.id.layout_deal_order, false);

        TextView orderTitleTv = helper.getView(R.id.tv_order_title);
        // A business type that matches none of these sets no title, so the row keeps its previous
        // title text.
        if ("DP_INVITE".equals(order.getBizType())) {
            orderTitleTv.setText(R.string.order_type_invite);
        } else if ("DP_REWARD".equals(order.getBizType())) {
            orderTitleTv.setText(R.string.order_type_reward);
        } else if ("FITTING_QUOTE".equals(order.getBizType())) {
            orderTitleTv.setText(R.string.order_type_fitting_quote);
        } else if ("ADVISER_MONTHLY".equals(order.getBizType())) {
            orderTitleTv.setText(R.string.order_type_adviser_monthly);
        }

        switch (order.getState()) {
            case NO_PAY:
                // An unpaid order shows both action buttons and a deadline. The deadline is the
                // non-pay expiry time formatted as HH:mm:ss and inserted into the
                // order_pay_deadline string.
                helper.setVisible(R.id.btn_pay, true)
                        .setVisible(R.id.btn_close_order, true)
                        .setVisible(R.id.tv_deadline, true)
                        .setVisible(R.id.layout_deal_order, true)
                        .setText(R.id.tv_trade_status, R.string.order_state_no_pay)
                        .setText(R.id.btn_pay, R.string.order_state_pay)
                        .setText(R.id.btn_close_order, R.string.order_cancel_order)
                        .setText(R.id.tv_deadline, context.getString(R.string.order_pay_deadline,DateUtil.formatDateTime(order.getNonPayExpireTime(), "HH:mm:ss")));
                break;
            case NO_CONFIRM:
                helper.setText(R.id.tv_trade_status, R.string.order_state_no_confirm);
                break;
            case ALREADY_COMPLETE:
                helper.setText(R.id.tv_trade_status, R.string.order_state_already_complete);
                break;
            case INVALID_ORDER:
                helper.setText(R.id.tv_trade_status, R.string.order_state_already_invalid);
                break;
            default:
                break;
        }
    }
}
