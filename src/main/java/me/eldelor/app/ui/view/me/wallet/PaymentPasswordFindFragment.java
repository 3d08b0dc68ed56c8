/*
 * Screen for setting a new payment password after an SMS check. When the view is created it loads
 * the account info, switching the MultiStateView to loading, then either to content with the
 * mobile number shown or to error. onSendSms asks the server to send a code and keeps the returned
 * sessionId. onNext checks both inputs and sends that sessionId with the new password and the
 * code, closing the activity on success. The back view in the toolbar also closes the activity.
 */
package me.eldelor.app.ui.view.me.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import java.util.Map;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.UserModel;

import rx.Subscriber;
import rx.functions.Action0;

public class PaymentPasswordFindFragment extends BaseSupportFragment {


    @Bind(R.id.tv_payment_find_pwd)
    TextView tvFindPwd;
    @Bind(R.id.btn_payment_send_code)
    Button btn_send_code;//发送验证码
    @Bind(R.id.tv_payment_modifycode)
    TextView tvModifyCode;
    @Bind(R.id.et_payment_input_modify_code)
    EditText smscodeEt;//验证码输入框
    @Bind(R.id.et_findtradepwd_tradepwd)
    EditText tradepwdEt;//密码输入框
    @Bind(R.id.multistateview)
    MultiStateView multistateview;
    @Inject
    UserModel mUserModel;
    @Inject
    AccountSecurityModel mSecurityModel;
    /**
     * Set by the last successful onSendSms from the sessionId entry of the response, and sent
     * unchanged with the update request in onNext. It keeps its default of null until then.
     */
    String sessionId;

    @Override
    protected void injectorPresenter() {
        // Fills the @Inject fields mUserModel and mSecurityModel, which every request in this
        // fragment goes through.
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_payment_find_password;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, the account info is fetched again, using the same call
        // the retry view makes.
        getAccountInfo();
    }

    @Override
    protected String getTitle() {
        return "修改支付密码";
    }

    @OnClick(R.id.btn_payment_send_code)
    public void onSendSms() {
        mSecurityModel.getService().tradepasswdSendsms()
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Map<String, String>>>())
                .subscribe(new Subscriber<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error and a response with success false both end in the same
                        // failure toast.
                        ToastUtil.show(getContext(), "发送失败");
                    }

                    @Override
                    public void onNext(JsonResponse<Map<String, String>> response) {
                        if (response.success) {
                            ToastUtil.show(getContext(), "发送成功");
                            // Map.get gives null when the sessionId key is missing, and whatever
                            // is stored here is what onNext sends.
                            sessionId = response.data.get("sessionId");
                        } else {
                            ToastUtil.show(getContext(), "发送失败");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_payment_modify)
    public void onNext() {
        // Both inputs are trimmed, so a value of only spaces, such as "   ", becomes empty and is
        // rejected like a blank field.
        String tradePwd = tradepwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(tradePwd)) {
            ToastUtil.show(getContext(), "支付密码不能为空");
        } else {
            // The code is read only after the password passes, so when both fields are empty, only
            // the password toast is shown.
            String smscode = smscodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(smscode)){
                ToastUtil.show(getContext(),"短信验证码不能为空");
            }else {
                mSecurityModel.tradepasswdUpdate(sessionId, tradePwd, smscode)
                        .compose(bindToLifecycle())
                        .compose(new SchedulerTransformer<JsonResponse>())
                        .subscribe(new Subscriber<JsonResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show(getContext(), "修改失败");
                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                if (jsonResponse.success) {
                                    ToastUtil.show(getContext(), "修改成功");
                                    getActivity().finish();
                                } else {
                                    // When the update is rejected, the message from the server is
                                    // shown instead of a fixed text.
                                    ToastUtil.show(getContext(), jsonResponse.message);
                                }
                            }
                        });
            }
        }
    }

    @OnClick(R.id.retry)
    public void onRetry(){
        getAccountInfo();
    }

    private void getAccountInfo() {
        mUserModel.getService().getAccountInfo()
                .flatMap(new DataFunc<AccountInfo>())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        multistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                })
                .compose(this.<AccountInfo>bindToLifecycle())
                .compose(new SchedulerTransformer<AccountInfo>())
                .subscribe(new Subscriber<AccountInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure switches to the error state and leaves tvFindPwd unchanged.
                        multistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(AccountInfo data) {
                        Logger.d("=======data=" + data);
                        // Concatenating with an empty string converts whatever getMobile returns
                        // into text before it is shown.
                        tvFindPwd.setText("" + data.getMobile());
                        multistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only toolbar_back is wired to this handler, so its single case is the one that runs.
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
        }
    }
}
