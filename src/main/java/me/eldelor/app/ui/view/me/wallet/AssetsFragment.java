/*
 * Shows the user's wallet assets. When the view is created, it requests the cash balance once
 * through UserModel's service and writes the reply into the balance label. Toolbar and row clicks
 * all go through one OnClick method keyed by view id. Back closes the host activity, the issue
 * icon opens an alert with four notice lines, the balance row shows a toast, and payment
 * management opens another fragment through the navigator. mUserModel is injected through
 * injectorPresenter.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.zhy.autolayout.AutoLinearLayout;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.UserModel;

import rx.functions.Action1;

/***
 *  资产界面
 */
public class AssetsFragment extends BaseSupportFragment {

    @Inject UserModel mUserModel;
    @Bind(R.id.tv_cash_balance) TextView tvCashBalance;
    @Bind(R.id.layout_payment_management) AutoLinearLayout layoutPaymentManagement;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.assets_title);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_assets;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only once the view exists, so tvCashBalance is already bound when the
        // reply arrives. The lifecycle binding unsubscribes if the fragment goes away first.
        loadAssets();
    }

    private void loadAssets(){
        ((UserApi) mUserModel.getService())
                .assets()
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        // The balance text comes from the response's message field, not from its
                        // data. It is shown as is, with no success check or formatting.
                        String balance = data.getMessage();
                        tvCashBalance.setText(balance);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any failure only the network-error string is shown. The balance label
                        // keeps whatever text it already had.
                        ToastUtil.show(getContext(),mActivity.getString(R.string.me_net_error));
                    }
                });
    }

    @OnClick({R.id.toolbar_back,R.id.toolbar_issue,R.id.layout_balance,R.id.layout_payment_management})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Finishing the activity closes the whole host screen, not just this fragment.
                getActivity().finish();
                break;
            case R.id.toolbar_issue:
                // The alert gets a single acknowledgement button and no other action. The notice
                // text comes from the extra view added below.
                AlertView alertView = new AlertView.Builder().setContext(getContext())
                        .setDestructive(getString(R.string.already_known))
                        .setStyle(AlertView.Style.Alert).build();
                // The layout is inflated without a parent. tv1 only gets its text, while tv2 to
                // tv4 are also switched to VISIBLE before being filled, so all four notice lines
                // show.
                View inflate = View.inflate(getContext(), R.layout.alertview_item_waittig_deal, null);
                TextView tv1 = (TextView) inflate.findViewById(R.id.tv_notice1);
                TextView tv2 = (TextView) inflate.findViewById(R.id.tv_notice2);
                TextView tv3 = (TextView) inflate.findViewById(R.id.tv_notice3);
                TextView tv4 = (TextView) inflate.findViewById(R.id.tv_notice4);
                tv1.setText(R.string.assets_notice1);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(R.string.assets_notice2);
                tv3.setVisibility(View.VISIBLE);
                tv3.setText(R.string.assets_notice3);
                tv4.setVisibility(View.VISIBLE);
                tv4.setText(R.string.assets_notice4);
                alertView.addExtView(inflate)
                        .show();
                break;
            case R.id.layout_balance:
                ToastUtil.show(getContext(),"下版本开放");
                break;
            case R.id.layout_payment_management:
                // A new FragmentArgs with no values set on it is passed, so
                // PaymentManagementFragment receives nothing from this screen.
                navigator.navigateToFragment(getContext(), PaymentManagementFragment.class, new FragmentArgs());
                break;
        }
    }
}
