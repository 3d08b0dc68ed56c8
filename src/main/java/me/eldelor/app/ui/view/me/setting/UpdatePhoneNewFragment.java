/*
 * Second step of a phone number change: the user enters a new number, requests an SMS code for it,
 * and submits both together with the session id and code carried over in the arguments from the
 * first step. Sending goes through strikeMessage, which may first need an image captcha shown in a
 * dialog; once the server has asked for one, every later send goes through the dialog. A
 * successful send replaces mSessId with the server's session id and starts a countdown on the send
 * label. updatePhone later submits that mSessId with the carried-over code.
 */
package me.eldelor.app.ui.view.me.setting;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.tools.CountDownTools;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;

import rx.Subscriber;

/**
 * 修改手机号页面
 */

public class UpdatePhoneNewFragment extends BaseSupportFragment {

    /**
     * Purpose value passed to sendUpdatePhoneSms for the new number; the first step passes 1 for
     * the current number.
     */
    private static final int NEW_PHONE = 2;

    @Inject
    AccountSecurityModel mAccountSecurityModel;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_input_code)
    EditText etInputCode;
    @Bind(R.id.tv_code)
    TextView tvCode;

    /**
     * Code the user entered for the current number in the first step; read from the arguments and
     * sent unchanged by updatePhone.
     */
    private String mSmsCode;
    /**
     * Session id from the first step, overwritten by the id in each successful SMS response.
     * updatePhone sends the latest one, or the carried-over one if no send has succeeded here.
     */
    private String mSessId;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_update_new_phone;
    }

    @Override
    protected String getTitle() {
        return "修改手机号";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values are read only when sms_code is non-empty; otherwise mSmsCode and mSessId
        // stay null.
        if (getArguments() != null) {
            String smsCode = getArguments().getString("sms_code");
            if (!TextUtils.isEmpty(smsCode)) {
                mSmsCode = getArguments().getString("sms_code");
                mSessId = getArguments().getString("sessid");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown writes to tvCode, which unbind clears, so it is stopped together with the
        // view; it is null if no code was ever sent.
        if (mCountDownTools != null) mCountDownTools.stop();
    }

    @OnClick({R.id.toolbar_back, R.id.tv_code, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.tv_code:
                sendMessage();
                break;
            case R.id.btn_complete:
                updatePhone();
                break;
        }
    }

    private void sendMessage() {
        // mPhoneNum is kept in a field because strikeMessage reads it, possibly later from the
        // captcha dialog's confirm button.
        mPhoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
        } else {
            // The flag starts true, so the first request skips the captcha; after the server
            // answers code 3 or 4 it is false and the dialog is shown first.
            if (NoNeedIdentifyCode) {
                strikeMessage();
            } else {
                sendIdentifyCode();
            }
        }
    }

    private static final String URL_GET_CAPTCHA_IMG = "http://pubapi.example/api/v1/captcha/get_captchaimg?sessionid=%s&identity=account.updatemobile.new";
    private String mSessionId;
    /**
     * Set to false in strikeMessage's code 3 or 4 branch and never set back, so it lasts for this
     * fragment instance.
     */
    private boolean NoNeedIdentifyCode = true;
    private EditText etImgVerifyCode;
    /**
     * Captcha text typed in the dialog; null until the first confirm, and kept for later sends.
     */
    private String imgVerifyCode;
    private String mPhoneNum;
    private CountDownTools mCountDownTools;
    AlertDialog alertDialog;

    private void sendIdentifyCode() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_verifycode, null);
        final SimpleDraweeView sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        // Tapping the image reloads it with a fresh session id, giving the user a new captcha.
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVerifyCode(sdvAvater);
            }
        });
        setVerifyCode(sdvAvater);
        // Not cancelable, so only the two buttons close it; confirm stores the typed text and
        // sends, cancel just closes.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.register_dialog_confirm_verify_code)).setCancelable(false)
                .setView(contentView)
                .setPositiveButton(getString(R.string.register_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imgVerifyCode = etImgVerifyCode.getText().toString().trim();
                        strikeMessage();
                    }
                })
                .setNegativeButton(getString(R.string.register_dialog_cancel), null)
                .create();
        alertDialog.show();

    }

    /**
     * Each load makes a new random session id and puts it into the image URL. The same id is later
     * sent with the typed text, so only the most recently loaded image matches; tapping twice
     * leaves mSessionId at the second id.
     */
    private void setVerifyCode(SimpleDraweeView sdvAvater) {
        mSessionId = UUID.randomUUID().toString();
        String url = String.format(URL_GET_CAPTCHA_IMG, mSessionId);
        Uri uri = Uri.parse(url);
        sdvAvater.setImageURI(uri);
    }

    private void strikeMessage() {
        // Sends the captcha session and text, both null if no captcha has been shown, plus the
        // session id, the purpose and the number. bindToLifecycle ties the subscription to the
        // fragment's lifecycle.
        mAccountSecurityModel.sendUpdatePhoneSms(mSessionId, imgVerifyCode, mSessId, NEW_PHONE, mPhoneNum)
                .compose(this.<JsonResponse<SmsVerifyCode>>bindToLifecycle())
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
                    public void onNext(JsonResponse<SmsVerifyCode> response) {
                        if (response.getSuccess()) {
                            if (response.getCode() == 0) {
                                // The returned session id replaces the carried-over one, so the
                                // final update is sent under this send's session.
                                mSessId = response.getData().getSessionId();
                                // The countdown is built once on the first successful send and
                                // restarted on later ones.
                                if (null == mCountDownTools) {
                                    mCountDownTools = new CountDownTools(tvCode, getString(R.string.register_get_confirm_code), 60, 1);
                                }
                                mCountDownTools.start();
                                ToastUtil.show(getContext(), "发送成功");
                            } else if (response.getCode() == 3 || response.getCode() == 4) {
                                // The first time, the dialog opens and the flag drops. Later 3 or
                                // 4 answers only show the message, since the next tap on the label
                                // already goes through the dialog.
                                if (NoNeedIdentifyCode) {
                                    sendIdentifyCode();
                                } else {
                                    ToastUtil.show(getContext(), response.getMessage());
                                }
                                NoNeedIdentifyCode = false;
                            } else {
                                ToastUtil.show(getContext(), response.getMessage());
                            }
                        } else {
                            ToastUtil.show(getContext(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改手机号
     */
    private void updatePhone() {
        // Reads the field again instead of using mPhoneNum, so whatever is typed now is submitted.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
            return;
        }
        final String smsCode = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(getContext(), getString(R.string.register_verify_code_toast));
            return;
        }
        // Submits the session id, the first step's code, the new number and the code typed here;
        // on success the hosting activity is finished.
        mAccountSecurityModel.updatePhone(mSessId, mSmsCode, phone, smsCode)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(getContext(), getString(R.string.global_toast_error_server));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {
                            ToastUtil.show(getContext(), data.getMessage());
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }
}
