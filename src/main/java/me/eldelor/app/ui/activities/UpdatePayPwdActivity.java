/*
 * Changes the user's payment password after an SMS check. On create it loads the account's mobile
 * number into tvPhone. Tapping the code label asks the server to send an SMS, first without an
 * image captcha. Once the server answers code 3 or 4, it sends through a captcha dialog that
 * supplies a random id and the typed text. A send that succeeds stores the session id and starts a
 * countdown on the label. Tapping complete checks the inputs and submits that session id with both
 * passwords and the SMS code.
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

@Route(path = "/paypassword/update")
public class UpdatePayPwdActivity extends BaseActivity {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_origin_password)
    EditText etOriginPwd;
    @Bind(R.id.et_new_password)
    EditText etNewPwd;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    EditText etCode;
    @Inject
    AccountSecurityModel mAccountSecurityModel;
    @Inject
    UserModel mUserModel;
    private String mPhoneNum;
    /**
     * Set only by a send that returns code 0; updatePayPwd passes whatever it holds, which is null
     * if no send has succeeded yet.
     */
    private String mSessionId;
    private CountDownTools mCountDownTools;
    private boolean IsOnTime = false;
    /**
     * Starts true, so the first send skips the captcha. strikeMessage sets it false on the first
     * code 3 or 4, and nothing sets it back, so every later send goes through the captcha dialog.
     */
    private boolean NoNeedIdentifyCode = true;
    private EditText etImgVerifyCode;
    /**
     * Replaced each time a captcha image loads, so it always matches the image last shown; it and
     * imgVerifyCode are both null on the first, captcha-free send.
     */
    private String mRandom;
    AlertDialog alertDialog;
    private String imgVerifyCode;

    @Override
    protected CharSequence getTitleName() {
        return "更改支付密码";
    }

    @Override
    protected void injectorPresenter() {
        // Fills the two injected models, which getAccountInfo, strikeMessage and updatePayPwd all
        // call.
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);

        // Errors here show a network error toast, and tvPhone keeps its layout text. sendMessage
        // reads the number from that view and requests the account info again when it is empty.
        getAccountInfo();
    }

    /**
     * Called from onCreate and again from sendMessage whenever tvPhone is still empty, so a failed
     * first load is retried by tapping the code label.
     */
    private void getAccountInfo() {
        ((UserApi) mUserModel.getService()).getAccountInfo()
                .flatMap(new DataFunc<AccountInfo>()).compose(bindToLifecycle())
                .compose(new SchedulerTransformer<AccountInfo>())
                .subscribe(new Subscriber<AccountInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(UpdatePayPwdActivity.this, getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(AccountInfo data) {
                        onChangeData(data);
                    }
                });
    }

    private void onChangeData(AccountInfo data) {
        // A null result or empty mobile leaves tvPhone as it was, so sendMessage keeps asking for
        // the number again.
        if (data != null && !TextUtils.isEmpty(data.getMobile())) {
            tvPhone.setText(data.getMobile());
        }
    }

    @OnClick({R.id.toolbar_back, R.id.tv_code, R.id.btn_complete})
    public void onClick(View view) {
        // The three ids are the views the view binder attached this handler to.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_code:
                sendMessage();
                break;
            case R.id.btn_complete:
                updatePayPwd();
                break;
        }
    }

    private void sendMessage() {
        //获取验证码
        mPhoneNum = tvPhone.getText().toString().trim();
        //判断手机号码是否为空
        if (TextUtils.isEmpty(mPhoneNum)) {
            // An empty number ends the tap after starting a new fetch; the user must tap again
            // once the number appears.
            ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
            getAccountInfo();
            return;
        }

        if (NoNeedIdentifyCode) {
            strikeMessage();// 第一次请求不需要图形验证码
        } else {
            sendIdentifyCode();// 获取图形验证码
        }
    }
    /**
     * 获取图片验证码
     */
    private void sendIdentifyCode() {
        // The dialog view is inflated fresh on each call, so the captcha input starts empty, and
        // etImgVerifyCode points at the newest one for the confirm button to read.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_verifycode, null);
        final SimpleDraweeView sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        // Tapping the image loads a new captcha under a new random id, replacing one that is hard
        // to read.
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVerifyCode(sdvAvater);
            }
        });
        // Loads the first image before the dialog shows, so mRandom is already set when confirm
        // can be pressed.
        setVerifyCode(sdvAvater);
        // The dialog can't be dismissed by back or an outside touch, and its cancel button only
        // closes it without sending.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.register_dialog_confirm_verify_code))
                .setCancelable(false)
                .setView(contentView)
                .setPositiveButton(getString(R.string.register_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text is saved for strikeMessage, which pairs it with the
                        // mRandom of the image on screen at that moment.
                        imgVerifyCode = etImgVerifyCode.getText().toString().trim();
                        strikeMessage();
                    }
                })
                .setNegativeButton(getString(R.string.register_dialog_cancel), null)
                .create();
        alertDialog.show();

    }

    /**
     * @param sdvAvater 设置验证码图片
     */
    private void setVerifyCode(SimpleDraweeView sdvAvater) {

        // A new UUID on each call; the image request and the later sendPaySms both use it, which
        // ties the typed code to this image.
        mRandom = UUID.randomUUID().toString();
        String uri = "http://pubapi.shopapp.example/api/v1/captcha/get_captchaimg?sessionid=" + mRandom + "&identity=account.tradepasswd.findbymobile";
        Logger.d("=======uri" + uri);
        sdvAvater.setImageURI(Uri.parse(uri));
    }

    private void strikeMessage() {

        mAccountSecurityModel.sendPaySms(mRandom, imgVerifyCode)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<SmsVerifyCode>>())
                .subscribe(new Subscriber<JsonResponse<SmsVerifyCode>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(UpdatePayPwdActivity.this,
                                getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(JsonResponse<SmsVerifyCode> resp) {
                        // Code 0 starts the countdown. Code 3 or 4 means a captcha is needed. Any
                        // other code, or success false, shows the server's message.
                        if (resp.getSuccess()) {
                            if (resp.getCode() == 0) {//成功
                                // 缓存验证码信息
                                mSessionId = resp.getData().getSessionId();
                                // The countdown is built once, with tvCode, the get-code label and
                                // the numbers 60 and 1, then reused by every later successful
                                // send.
                                if (mCountDownTools == null) {
                                    mCountDownTools = new CountDownTools(
                                            tvCode, getString(R.string.register_get_confirm_code), 60, 1
                                    );
                                }
                                mCountDownTools.start();
                                ToastUtil.show(UpdatePayPwdActivity.this, "发送成功");
                            } else if (resp.getCode() == 3 || resp.getCode() == 4) {//需要获取验证码
                                // Example: the first tap gets code 3 while the flag is still true,
                                // so the dialog opens. A captcha send that again gets 3 or 4 finds
                                // the flag false, shows the server message, and waits for another
                                // tap.
                                if (NoNeedIdentifyCode) {
                                    sendIdentifyCode();
                                } else {
                                    ToastUtil.show(UpdatePayPwdActivity.this, resp.getMessage());
                                }
                                // Cleared after the check above, so that check still sees the old
                                // value on the first captcha request.
                                NoNeedIdentifyCode = false;
                            } else {
                                ToastUtil.show(UpdatePayPwdActivity.this, resp.getMessage());
                            }
                        } else {
                            ToastUtil.show(UpdatePayPwdActivity.this, resp.getMessage());
                        }
                    }
                });
    }

    private void updatePayPwd() {
        String smsCode = etCode.getText().toString().trim();
        // The checks run in order: SMS code, old password, new password. The first failure shows
        // its toast and nothing is sent. Both passwords use the same verifyPwd rule and the same
        // message.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(this, getString(R.string.register_verify_code_toast));
            return;
        }

        final String originPwd = etOriginPwd.getText().toString().trim();
        if (!PasswordUtils.verifyPwd(originPwd)) {
            ToastUtil.show(this, getString(R.string.password_length_limit));
            return;
        }

        String newPwd = etNewPwd.getText().toString().trim();
        if (!PasswordUtils.verifyPwd(newPwd)) {
            ToastUtil.show(this, getString(R.string.password_length_limit));
            return;
        }

        // mSessionId comes from the last send that returned code 0, not from the code typed now.
        mAccountSecurityModel.updatePayPwd(mSessionId, originPwd, newPwd, smsCode)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(UpdatePayPwdActivity.this, getString(R.string.global_toast_error_server));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {
                            // An empty server message falls back to a fixed success text before
                            // the activity closes.
                            String s = TextUtils.isEmpty(data.getMessage()) ? "修改支付密码成功" : data.getMessage();
                            ToastUtil.show(UpdatePayPwdActivity.this, s);
                            finish();
                        } else {
                            ToastUtil.show(UpdatePayPwdActivity.this, data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no send ever returned code 0, since the countdown is only created there.
        if (mCountDownTools != null) {
            mCountDownTools.stop();
        }
    }
}
