/*
 * Screen for changing the login password with an SMS code. The phone number comes from the "phone"
 * argument. Tapping the code view requests an SMS through AccountSecurityModel, and the complete
 * button submits the phone, new password, SMS code and the session id returned by that SMS
 * request. The first SMS request goes out without an image captcha. If the server answers with
 * code 3 or 4, a dialog shows a captcha image keyed by a random session id, and every later
 * request goes through that dialog. A countdown on the code view starts after each successful send
 * and is stopped when the view is destroyed.
 */
package me.eldelor.app.ui.view.me.setting;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.UUID;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.SmsVerifyCode;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.tools.CountDownTools;
import me.eldelor.app.common.tools.PasswordUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;

import rx.Subscriber;

/**
 * 修改登录密码
 */
public class NewLoginPwdFragment extends BaseSupportFragment {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    /**
     * Created on the first successful SMS send, reused after that, and stopped in onDestroyView.
     */
    private CountDownTools mCountDownTools;
    private String mPhoneNum;
    /**
     * Random id placed in the captcha image URL and sent with the SMS request, so the server can
     * match the typed image code. It is null until the captcha dialog has loaded an image.
     */
    private String mSessionId;
    /**
     * Session id from the last successful SMS send. It is passed to modifyLoginPwd and is null if
     * no send has succeeded yet.
     */
    private String mSessId;
    @Inject
    AccountSecurityModel mAccountSecurityModel;
    AlertDialog alertDialog;
    private EditText etImgVerifyCode;
    /**
     * Text typed in the captcha dialog. It is null until the dialog's confirm button is pressed.
     */
    private String imgVerifyCode;
    /**
     * Starts true so the first request skips the captcha. It is set to false once the server asks
     * for one, and nothing here sets it back.
     */
    private boolean NoNeedIdentifyCode = true;

    @Override
    protected void injectorPresenter() {
        // Fills mAccountSecurityModel through the API component.
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_modify_login_pwd;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.newpwd_login_title);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The phone view is filled only when a non-empty phone argument is given. Both actions
        // later read the number back from this view.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("phone"))) {
            String phone = getArguments().getString("phone");
            tvPhone.setText(phone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer drives tvCode after the view is gone. It is still
        // null if no SMS was ever sent.
        if (mCountDownTools != null) {
            mCountDownTools.stop();
        }
    }

    @OnClick({R.id.toolbar_back, R.id.tv_code, R.id.btn_complete})
    public void onClick(View view) {
        // All three ids reach this method from the debounced listeners set up in the view binder.
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.tv_code:
                sendMessage();
                break;
            case R.id.btn_complete:
                modifyLoginPwd();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMessage() {
        // The number comes from tvPhone, which was filled from the arguments.
        mPhoneNum = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
        } else {
            // Until a captcha has been required, the SMS is requested directly; after that, the
            // captcha dialog is shown first.
            if (NoNeedIdentifyCode) {
                strikeMessage();
            } else {
                sendIdentifyCode();
            }
        }
    }

    /**
     * 获取图形验证码
     */
    private void sendIdentifyCode() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_verifycode, null);
        final SimpleDraweeView sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        // Tapping the image loads a new captcha under a new session id.
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVerifyCode(sdvAvater);
            }
        });
        // Loads the first image before the dialog is shown.
        setVerifyCode(sdvAvater);
        // Because the dialog is not cancelable, back and outside taps do nothing. Only the cancel
        // button closes it without a request.
        alertDialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.register_dialog_confirm_verify_code)).setCancelable(false)
                .setView(contentView).setPositiveButton((getString(R.string.register_dialog_confirm)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed code is kept in a field for strikeMessage to read. An empty
                        // entry is still sent.
                        imgVerifyCode = etImgVerifyCode.getText().toString().trim();
                        strikeMessage();
                    }
                }).setNegativeButton(getString(R.string.register_dialog_cancel), null).create();

        alertDialog.show();
    }

    private void setVerifyCode(SimpleDraweeView sdvAvater) {
        // Each call replaces mSessionId, so the typed code must match the most recent image, whose
        // URL carries the same id.
        mSessionId = UUID.randomUUID().toString();
        String uri = "http://pubapi.example/api/v1/captcha/get_captchaimg?sessionid=" + mSessionId + "&identity=account.forgetpasswd.mobile";
        sdvAvater.setImageURI(Uri.parse(uri));
    }

    /**
     * 开始发送验证码
     */
    private void strikeMessage() {
        // On the first call, mSessionId and imgVerifyCode are both still null, so the request
        // carries no captcha values.
        mAccountSecurityModel.sendMsg(mSessionId, imgVerifyCode).compose(this.<JsonResponse<SmsVerifyCode>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<SmsVerifyCode>>())
                .subscribe(new Subscriber<JsonResponse<SmsVerifyCode>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext(), getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(JsonResponse<SmsVerifyCode> resp) {
                        // Only success with code 0 counts as sent. Codes 3 and 4 switch to captcha
                        // mode, and any other result shows the server's message.
                        if (resp.getSuccess()) {
                            if (resp.getCode() == 0) {
                                // 发送成功
                                mSessId = resp.getData().getSessionId();
                                // Keeping one countdown instance avoids stacking timers on tvCode
                                // when the user sends again.
                                if (mCountDownTools == null) {
                                    mCountDownTools = new CountDownTools(tvCode, getString(R.string.register_get_confirm_code), 60, 1);
                                }
                                mCountDownTools.start();
                                ToastUtil.show(getContext(), "发送成功");
                            } else if (resp.getCode() == 3 || resp.getCode() == 4) {
                                // Example: the first tap sends without a captcha and the server
                                // returns 3. The flag is still true, so the dialog opens. If the
                                // captcha request then returns 3 or 4, the flag is already false,
                                // so the message is shown instead of reopening the dialog.
                                if (NoNeedIdentifyCode) {
                                    sendIdentifyCode();
                                } else {
                                    ToastUtil.show(getContext(), resp.getMessage());
                                }
                                NoNeedIdentifyCode = false;
                            } else {
                                ToastUtil.show(getContext(), resp.getMessage());
                            }
                        } else {
                            ToastUtil.show(getContext(), resp.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改登录密码
     */
    private void modifyLoginPwd() {
        // The checks run in the order phone, SMS code, then password. The first failure shows its
        // toast and returns without any request.
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
            return;
        }
        String smsCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(getContext(), getString(R.string.register_verify_code_toast));
            return;
        }
        String pwd = etPassword.getText().toString().trim();
        // Any password that PasswordUtils.verifyPwd rejects gets the length-limit toast.
        if (!PasswordUtils.verifyPwd(pwd)) {
            ToastUtil.show(getContext(), getString(R.string.password_length_limit));
            return;
        }

        // mSessId links this change to the last successful SMS send. It is null if none succeeded
        // in this fragment.
        mAccountSecurityModel.modifyLoginPwd(phone, pwd, mSessId, smsCode).
                compose(this.<JsonResponse<User>>bindToLifecycle()).compose(new SchedulerTransformer<JsonResponse<User>>()).
                subscribe(new Subscriber<JsonResponse<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request shows the generic server-error toast.
                        e.printStackTrace();
                        ToastUtil.show(getContext(), getString(R.string.global_toast_error_server));
                    }

                    @Override
                    public void onNext(JsonResponse<User> data) {
                        if (data.getSuccess()) {
                            // Falls back to a fixed success text when the server sends no message,
                            // then closes the activity.
                            String s = TextUtils.isEmpty(data.getMessage()) ? "修改登录密码成功" : data.getMessage();
                            ToastUtil.show(getContext(), s);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

}
