/*
 * 支付管理 is a screen of two rows, to set or to change the payment password. Its view binder routes
 * both rows' taps to onClick, which picks the navigator call by the tapped row's id.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.view.View;

import butterknife.OnClick;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment;

/**
 * 支付管理: set or change the payment password.
 */
public class PaymentManagementFragment extends BaseSupportFragment {

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_payment_management;
    }

    @Override
    protected String getTitle() {
        return "支付管理";
    }

    @OnClick({R.id.layout_set_pay_pwd, R.id.layout_update_pay_pwd})
    public void onClick(View view) {
        // Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.layout_set_pay_pwd:
                navigator.navigateToSetPayPwd();
                break;
            case R.id.layout_update_pay_pwd:
                navigator.navigateToUpdatePayPwd();
                break;
        }
    }
}
