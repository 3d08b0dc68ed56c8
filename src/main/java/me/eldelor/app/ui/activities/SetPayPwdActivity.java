/*
 * Lets the user set a payment password using an SMS code sent to the phone number on their
 * account. onCreate loads the account info into tvPhone, and the code button requests an SMS, at
 * first without an image captcha. If the server answers code 3 or 4, NoNeedIdentifyCode turns
 * false, and from then on each request goes through a captcha dialog whose image and SMS request
 * share the UUID in mRandom. A successful send stores the session id and starts a countdown on the
 * button. The complete button then submits that session id with the typed password and code.
 */
package me.eldelor.app.ui.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.util.UUID;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.api.entity.element.SmsVerifyCode;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CountDownTools;
import me.eldelor.app.common.tools.PasswordUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.UserModel;

import rx.Subscriber;

/**
 * The router path lets other screens open this activity by path.
 */
@Route(path = "/paypassword/set")
public class SetPayPwdActivity extends BaseActivity {
    /**
     * Set through injectorPresenter and used for both the SMS request and the set-password
     * request.
     */
    @Inject
    AccountSecurityModel mAccountSecurityModel;
    @Inject
    UserModel mUserModel;

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    EditText etCode;
    /**
     * Read again from tvPhone on each code request and only checked for emptiness.
     */
    private String mPhoneNum;
    /**
     * Created on the first successful send, reused after that, and stopped in onDestroy.
     */
    private CountDownTools mCountDownTools;
    /**
     * Session id from the latest successful SMS send. It is null until a send succeeds and is
     * passed unchanged to setPayPwd.
     */
    private String mSessionId;
    /**
     * UUID that names the current captcha image. It is sent with the SMS request and is null until
     * a captcha image has been loaded.
     */
    private String mRandom;
    private EditText etImgVerifyCode;
    AlertDialog alertDialog;
    /**
     * Captcha text typed in the dialog, which stays null for requests made before any dialog was
     * confirmed.
     */
    private String imgVerifyCode;
    /**
     * Stays true until the server first answers code 3 or 4. After that, every code request opens
     * the captcha dialog first.
     */
    private boolean NoNeedIdentifyCode = true;

    @Override
    protected CharSequence getTitleName() {
        return "设置支付密码";
    }

    @Override
    protected void injectorPresenter() {
        // The component's inject fills mAccountSecurityModel and mUserModel for this activity.
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        // Called after setContentView, so the label that onChangeData writes to is in place.
        getAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown exists only after a successful send, hence the null check. Stopping it
        // keeps it from running on after the screen is gone.
        if (mCountDownTools != null) {
            mCountDownTools.stop();
        }
    }


    /**
     * flatMap through DataFunc turns the response into the AccountInfo that onNext receives, and
     * bindToLifecycle ties the request to this activity.
     */
    private void getAccountInfo() {
        ((UserApi) mUserModel.getService())
                .getAccountInfo()
                .flatMap(new DataFunc<>())
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new Subscriber<AccountInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures show a network error toast. tvPhone keeps whatever it held, and
                    // sendMessage then rejects an empty phone and requests the account info again.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(SetPayPwdActivity.this, getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(AccountInfo data) {
                        onChangeData(data);
                    }
                });

    }

    private void onChangeData(AccountInfo data) {
        // A null result or an empty mobile number leaves tvPhone unchanged.
        if (null != data && !TextUtils.isEmpty(data.getMobile())) {
            tvPhone.setText(data.getMobile());
        }
    }


    @OnClick({R.id.toolbar_back, R.id.tv_code, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_code:
                sendMessage();
                break;
            case R.id.btn_complete:
                setPayPwd();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMessage() {
        mPhoneNum = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
            getAccountInfo();
        } else if (NoNeedIdentifyCode) {
            //第一次调：先不要传图验证码
            strikeMessage();
        } else {
            // Once the server has asked for a captcha, strikeMessage runs only from the dialog's
            // confirm button.
            sendIdentifyCode();
        }
    }

    /**
     * 图形验证码
     */
    private void sendIdentifyCode() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_verifycode, null);
        final SimpleDraweeView sdvAvater = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
        etImgVerifyCode = (EditText) view.findViewById(R.id.et_img_verify_code);
        // Tapping the image loads a new one under a fresh UUID, so the typed code has to match the
        // latest image.
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVerifyCode(sdvAvater);
            }
        });

        // Loads the first image before the dialog appears. Each call replaces mRandom.
        setVerifyCode(sdvAvater);
        // With cancelable set to false, the dialog closes only through its buttons. The negative
        // button closes it without sending anything.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.register_dialog_confirm_verify_code))
                .setCancelable(false)
                .setView(view)
                .setPositiveButton(getString(R.string.register_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed captcha text is stored first, because strikeMessage reads it
                        // together with mRandom.
                        imgVerifyCode = etImgVerifyCode.getText().toString().trim();
                        strikeMessage();
                    }
                }).setNegativeButton(getString(R.string.register_dialog_cancel), null).create();
        alertDialog.show();

    }

    private void setVerifyCode(SimpleDraweeView sdvAvater) {
        // A new UUID for each image ties that image to the request strikeMessage sends afterwards.
        mRandom = UUID.randomUUID().toString();
        // The UUID is put into the image request as its session id, and strikeMessage later sends
        // the same mRandom along with the typed code.
        String s = "http://pubapi.shop.example/api/v1/captcha/get_captchaimg?sessionid=" + mRandom + "&identity=account.tradepasswd.findbymobile";
        Logger.d("=======uri" + s);
        Uri uri = Uri.parse(s);
        sdvAvater.setImageURI(uri);
    }

    private void strikeMessage() {
        // On the very first request, mRandom and imgVerifyCode are both still null.
        mAccountSecurityModel.sendPaySms(mRandom, imgVerifyCode)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new Subscriber<JsonResponse<SmsVerifyCode>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(SetPayPwdActivity.this, getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(JsonResponse<SmsVerifyCode> resp) {
                        // The code is checked only when success is true. Code 0 means sent, 3 or 4
                        // means a captcha is needed, and any other code shows the server's
                        // message.
                        if (resp.getSuccess()) {
                            if (resp.getCode() == 0) {
                                // This session id is what setPayPwd later submits along with the
                                // SMS code.
                                mSessionId = resp.getData().getSessionId();
                                if (mCountDownTools == null) {
                                    // Built once with tvCode and the label to restore when the
                                    // countdown ends. Later sends just start it again.
                                    mCountDownTools = new CountDownTools(tvCode, getString(R.string.register_get_confirm_code), 60, 1);
                                }
                                mCountDownTools.start();
                                ToastUtil.show(SetPayPwdActivity.this, "发送成功");
                            } else if (resp.getCode() == 3 || resp.getCode() == 4) {
                                // Example: the first tap sends with no captcha and gets code 3, so
                                // the dialog opens silently. Confirming sends again, and a second
                                // 3 then shows the server's message as a toast.
                                if (NoNeedIdentifyCode) {
                                    //第一次调：不以任何提示，显示输入图形验证码的dialog
                                    sendIdentifyCode();
                                } else {
                                    //第二次调，显示服务端返回的提示
                                    ToastUtil.show(SetPayPwdActivity.this, resp.getMessage());
                                }
                                // Cleared after the branch, so only the first 3 or 4 opens the
                                // dialog without a message.
                                NoNeedIdentifyCode = false;
                            } else {
                                ToastUtil.show(SetPayPwdActivity.this, resp.getMessage());
                            }
                        } else {
                            ToastUtil.show(SetPayPwdActivity.this, resp.getMessage());
                        }
                    }
                });
    }

    private void setPayPwd() {
        // The code is checked before the password, so an empty code is reported even when the
        // password would also fail.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, getString(R.string.register_verify_code_toast));
        } else {
            String pwd = etPassword.getText().toString().trim();
            // PasswordUtils.verifyPwd decides what passes, and any failure shows the length-limit
            // message.
            if (!PasswordUtils.verifyPwd(pwd)) {
                ToastUtil.show(this, getString(R.string.password_length_limit));
            } else {
                mAccountSecurityModel.setPayPwd(mSessionId, pwd, code)
                        .compose(bindToLifecycle())
                        .compose(new SchedulerTransformer<>())
                        .subscribe(new Subscriber<JsonResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Failures here show the server-error text rather than the
                                // network-error text the other requests use.
                                ToastUtil.show(SetPayPwdActivity.this, getString(R.string.global_toast_error_server));
                            }

                            @Override
                            public void onNext(JsonResponse data) {
                                if (data.getSuccess()) {
                                    // Falls back to a fixed success text when the server's message
                                    // is empty, then closes the screen.
                                    String s = TextUtils.isEmpty(data.getMessage()) ? "设置支付密码成功" : data.getMessage();
                                    ToastUtil.show(SetPayPwdActivity.this, s);
                                    finish();
                                } else {
                                    ToastUtil.show(SetPayPwdActivity.this, data.getMessage());
                                }
                            }
                        });
            }
        }
    }
}
