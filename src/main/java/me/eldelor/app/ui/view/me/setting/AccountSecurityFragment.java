/*
 * Shows the account-security screen and leads the user to the phone, login-password, pay-password
 * and WeChat flows. Each onResume refetches the account info. onChangeData stores it in
 * mAccountInfo and fills the labels and mType, and onViewClicked reads these to pick a
 * destination; until a fetch succeeds, every click only shows a toast. WeChat binding takes two
 * steps: bindWeixin shows a progress dialog and starts the WeChat login, and the resulting code
 * comes back through onBindWeixinEvent on the RxBus, which posts it to the bind API.
 */
package me.eldelor.app.ui.view.me.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.AccountSecuirtyApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.common.App;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.event.BindWeixinEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.wxapi.WXEntryActivity;

import rx.Subscriber;
import rx.Subscription;

public class AccountSecurityFragment extends BaseSupportFragment {
    @Bind(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @Bind(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @Bind(R.id.tv_pay_pwd)
    TextView tvPayPwd;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Inject
    UserModel mUserModel;
    @Inject
    ProfileModel profileModel;
    @Inject
    AccountSecurityModel mAccountSecurityModel;
    /**
     * Last account info received; stays null until the first fetch succeeds, which is the guard
     * checked at the top of onViewClicked.
     */
    private AccountInfo mAccountInfo;
    private Subscription mSubscribe;
    private ProgressDialog mProgressDialog;
    /**
     * WeChat bind state from the last fetch. It starts at 0, which equals WEIXIN_NO_BIND, and
     * keeps its old value when the server reports anything other than 0, 1 or 2.
     */
    private int mType;
    public static final int WEIXIN_NO_BIND = 0;
    public static final int WEIXIN_BAN = 1;
    public static final int WEIXIN_BIND = 2;

    @Override
    protected String getTitle() {
        return "账户安全";
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_account_security;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means that coming back from a phone, password or WeChat
        // screen shows the state as the server now reports it.
        getAccountInfo();
    }

    /**
     * DataFunc flat-maps the response to an AccountInfo, and bindToLifecycle ties the subscription
     * to the fragment's lifecycle. onError is empty, so a failed fetch leaves the previous
     * mAccountInfo and labels as they were.
     */
    private void getAccountInfo() {
        ((UserApi) mUserModel.getService())
                .getAccountInfo()
                .flatMap(new DataFunc<AccountInfo>())
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<AccountInfo>())
                .subscribe(new Subscriber<AccountInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AccountInfo data) {
                        onChangeData(data);
                    }
                });
    }

    /**
     * Null data is ignored. The phone and pay-password labels are only set when their condition
     * holds; otherwise they keep what the layout or an earlier call put there.
     */
    private void onChangeData(AccountInfo data) {
        if (data != null) {
            this.mAccountInfo = data;
            if (!TextUtils.isEmpty(data.getMobile())) {
                tvBindPhone.setText(data.getMobile());
            }
            if (CheckNullUtils.isEmpty(data.getPayPwd())) {
                tvPayPwd.setText("去修改");
            }

            // Server value 0 maps to WEIXIN_NO_BIND, 2 to WEIXIN_BIND and 1 to WEIXIN_BAN. For
            // example, a 2 shows the bound label and makes a later WeChat row click open
            // BindWeixinFragment.
            int ifBindWx = CheckNullUtils.isEmpty(data.getIfBindWx());
            if (ifBindWx == 0) {
                tvWeixin.setText("未绑定");
                mType = WEIXIN_NO_BIND;
            } else if (ifBindWx == 2) {
                tvWeixin.setText("已绑定");
                mType = WEIXIN_BIND;
            } else if (ifBindWx == 1) {
                tvWeixin.setText("禁用");
                mType = WEIXIN_BAN;
            }
        }
    }

    @OnClick({R.id.layout_bind_phone, R.id.layout_login_pwd, R.id.layout_pay_pwd, R.id.layout_weixin})
    public void onViewClicked(View view) {
        if (mAccountInfo == null) {
            ToastUtil.show(getContext(), "用户信息加载失败");
            return;
        }
        // Phone row: a user who is not logged in goes to login. With a mobile on record, it opens
        // UpdatePhoneOriginFragment with that number under the "phone" key; otherwise it opens
        // BindPhoneFragment.
        switch (view.getId()) {
            case R.id.layout_bind_phone:
                if (!((BaseActivity) getActivity()).isLogin()) {
                    navigator.navigateToLogin();

                } else if (mAccountInfo != null && !TextUtils.isEmpty(mAccountInfo.getMobile())) {
                    FragmentArgs args1 = new FragmentArgs();
                    args1.add("phone", mAccountInfo.getMobile());
                    navigator.navigateToFragment(getContext(), UpdatePhoneOriginFragment.class, args1);
                } else
                    navigator.navigateToFragment(getContext(), BindPhoneFragment.class, new FragmentArgs());
                break;
            // Login-password row has no login check here but needs a bound mobile, which it passes
            // as "phone" to NewLoginPwdFragment.
            case R.id.layout_login_pwd:
                if (mAccountInfo != null) {
                    if (TextUtils.isEmpty(mAccountInfo.getMobile())) {
                        ToastUtil.show(getContext(), "去绑定手机号");
                    } else {
                        FragmentArgs args1 = new FragmentArgs();
                        args1.add("phone", mAccountInfo.getMobile());
                        navigator.navigateToFragment(getContext(), NewLoginPwdFragment.class, args1);
                    }
                }
                break;
            // Needs login and a bound mobile; the CheckNullUtils result on the pay password then
            // chooses between the update and set screens.
            case R.id.layout_pay_pwd:
                if (!((BaseActivity) getActivity()).isLogin()) {
                    navigator.navigateToLogin();
                } else if (mAccountInfo != null) {

                    if (TextUtils.isEmpty(mAccountInfo.getMobile())) {
                        ToastUtil.show(getContext(), "去绑定手机号");
                    } else {
                        if (CheckNullUtils.isEmpty(mAccountInfo.getPayPwd()))
                            navigator.navigateToUpdatePayPwd();
                        else
                            navigator.navigateToSetPayPwd();
                    }
                }
                break;
            // Acts on mType from the last fetch: start binding, open BindWeixinFragment, or toast
            // that WeChat is disabled.
            case R.id.layout_weixin:
                if (!((BaseActivity) getActivity()).isLogin()) {
                    navigator.navigateToLogin();
                } else if (mType == WEIXIN_NO_BIND) {
                    bindWeixin();
                } else if (mType == WEIXIN_BIND) {
                    navigator.navigateToFragment(getContext(), BindWeixinFragment.class, new FragmentArgs());
                } else if (mType == WEIXIN_BAN) {
                    ToastUtil.show(getContext(), "您的微信已禁用,请联系客服");
                }
                break;
        }
    }

    /**
     * One dialog is reused per fragment. It cannot be cancelled, so it stays up until
     * onBindWeixinEvent, the bind call or onStop dismisses it.
     */
    private void bindWeixin() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("跳转中...");
        mProgressDialog.show();
        WXEntryActivity.loginWeixin(getActivity(), App.sApi, "bind_wechat");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the progress dialog when the fragment stops; the bind result can still arrive
        // later through the event.
        dismissDialog();
    }

    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Subscribe
    public void onBindWeixinEvent(BindWeixinEvent event) {
        // TextUtils.isEmpty also treats null as empty, so a missing code only closes the dialog
        // and no request is sent.
        if (!TextUtils.isEmpty(event.mCode)) {
            bindWeixin(event.mCode);
        } else {
            dismissDialog();
        }
    }

    /**
     * Sends the WeChat code to the account-security service. mType is not changed here; the next
     * onResume refetch updates it.
     */
    private void bindWeixin(String code) {
        ((AccountSecuirtyApi) mAccountSecurityModel.getService()).bindWeixin(code)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is closed on both error and response, so it never stays up
                        // after the request ends.
                        dismissDialog();
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        dismissDialog();
                        if (resp.getSuccess()) {
                            ToastUtil.show(getContext(), "成功绑定");
                            navigator.navigateToFragment(getContext(), BindWeixinFragment.class, new FragmentArgs());
                        } else {
                            ToastUtil.show(getContext(), resp.getMessage());
                        }

                    }
                });
    }

}
