/*
 * Checkout for one order: it reads an "orderId" argument, queries that order to show its amount
 * and payment deadline, and lets the user pick a payment method. Tapping the wallet layout sets
 * payType to QUMEIICON; the alipay layout clears it and shows a toast. The pay button stops while
 * payType is empty; otherwise it opens a password dialog whose confirm button stores the password
 * and calls payment(). payment() sends orderId, password and payType through OrderModel and
 * finishes the activity on success. The fragment registers with RxBus in onViewCreated and
 * unregisters in onDestroyView.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoRelativeLayout;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.OrderApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Order;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.tools.DateUtil;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.OrderModel;

import rx.Subscriber;

/**
 * 收银台
 */

public class CashiersFragment extends BaseSupportFragment {

    @Bind(R.id.tv_available_money)
    TextView tvAvailableMoney;
    @Bind(R.id.layout_qumei_wallet)
    AutoRelativeLayout layoutQumeiWallet;
    @Bind(R.id.layout_alipay_wallet)
    AutoRelativeLayout layoutAlipayWallet;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_deadline)
    TextView tvDeadline;
    @Bind(R.id.iv_qumei_select)
    ImageView ivQumeiSelect;
    @Bind(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;

    /**
     * Empty means no method is chosen; only onClickType changes it, and OnClick checks it before
     * the dialog opens.
     */
    private String payType = "";
    private static final String QUMEIICON = "QIANBAO";

    /**
     * Set only when the argument is present; payment sends whatever it holds.
     */
    private String mOrderId;
    /**
     * Carries the confirmed password from the dialog into payment().
     */
    private String mPassword;

    /**
     * Reassigned on each payDialog call to the new dialog's field.
     */
    private EditText etPassword;

    @Inject
    OrderModel mOrderModel;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_cashiers;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the argument is missing, no query runs and the total and deadline texts keep their
        // layout values.
        if (getArguments().getSerializable("orderId") != null) {
            mOrderId = (String) getArguments().getSerializable("orderId");
            loadData(mOrderId);
        }
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
        // Paired with unregister in onDestroyView, so registration follows the view's lifetime.
        RxBus.get().register(this);
    }


    /**
     * queryOrder is reached by casting mOrderModel's service to OrderApi.
     */
    private void loadData(String orderId) {
        ((OrderApi) mOrderModel.getService()).queryOrder(orderId)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Order>>())
                .subscribe(new Subscriber<JsonResponse<Order>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed, so the screen keeps its layout values.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse<Order> data) {
                        Logger.d("========创建订单信息" + data);
                        // An unsuccessful response leaves the screen unchanged.
                        if (data.getSuccess()) {
                            tvTotalMoney.setText(" " + data.getData().getAmount());
                            // Only the time of day is kept, as hours, minutes and seconds, for
                            // example 14:05:09, and it is put into the order_pay_deadline string.
                            String date = DateUtil.formatDateTime(data.getData().getNonPayExpireTime(), "HH:mm:ss");
                            tvDeadline.setText(getContext().getString(R.string.order_pay_deadline,date));

                        }
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Clears the view fields after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.cashiers_title);
    }

    @Override
    protected void injectorPresenter() {
        // The base injection runs first, then the api component fills mOrderModel.
        super.injectorPresenter();
        getApiComponent().inject(this);
    }


    @OnClick(R.id.btn_pay)
    public void OnClick(View v) {
        // Only btn_pay is bound to this method, so the default branch is never reached from the
        // binder.
        switch (v.getId()) {
            case R.id.btn_pay:
                if (TextUtils.isEmpty(payType)) {
                    ToastUtil.show(getContext(), mActivity.getString(R.string.cashiers_toast_no_select_pay));

                } else {
                    payDialog();
                }
                break;
            default:
                break;
        }
    }

    private void payment() {
        mOrderModel.payment(mOrderId, mPassword, payType)
                .compose(new SchedulerTransformer<JsonResponse>())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog has already closed, since a positive button click dismisses
                        // an AlertDialog, so the user must tap pay again to retry.
                        ToastUtil.show(getContext(),mActivity.getString(R.string.me_net_error));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        Logger.d("========支付返回信息"+data);
                        if(data.getSuccess())
                        {
                            ToastUtil.show(getContext(),mActivity.getString(R.string.cashiers_toast_pay_success));
                            // Success closes the host activity and leaves the checkout.
                            getActivity().finish();
                        }
                        else
                        {
                            // Shows the server's message; payType and mOrderId are kept, so paying
                            // can be tried again.
                            ToastUtil.show(getContext(),data.getMessage());
                        }
                    }
                });

    }


    @OnClick({R.id.layout_qumei_wallet, R.id.layout_alipay_wallet})
    public void onClickType(View view) {
        switch (view.getId()) {
            //钱包支付
            case R.id.layout_qumei_wallet:
                // Only this branch makes payType non-empty, so the wallet is the only method that
                // can reach payment.
                payType = QUMEIICON;
                ivQumeiSelect.setImageResource(R.mipmap.ic_selected_roseo);

                break;
            //支付宝支付
            case R.id.layout_alipay_wallet:
                // Resets the choice and the wallet checkmark, so tapping pay after this shows the
                // no-selection toast.
                payType = "";
                ivQumeiSelect.setImageResource(R.mipmap.ic_selected_default);
                ToastUtil.show(getContext(), mActivity.getString(R.string.cashiers_toast_no_use));
                break;
            default:
                break;
        }
    }

    private void payDialog() {
        // Inflated with a null root because the dialog supplies the parent.
        View contentview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_pay_password, null);
        etPassword = (EditText) contentview.findViewById(R.id.et_pay_password);
        final ImageView ivBack = (ImageView) contentview.findViewById(R.id.iv_back);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(contentview)
                .setPositiveButton(mActivity.getString(R.string.cashiers_toast_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so blanks count as empty; the dialog closes either
                        // way, so an empty entry means tapping pay again.
                        String psWord = etPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(psWord)) {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.cashiers_toast_no_edit_password));
                        } else {
                            mPassword = psWord;
                            payment();
                        }
                        
                    }
                })
                .setNegativeButton(mActivity.getString(R.string.cashiers_toast_cancel), new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog, leaving payType and mPassword as they were.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

        // Set after show() through the final dialog reference, so iv_back closes the dialog
        // without paying.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }
}
