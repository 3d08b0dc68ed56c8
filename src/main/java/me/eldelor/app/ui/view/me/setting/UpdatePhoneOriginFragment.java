/*
 * First step of a phone number change: shows the current number passed in the arguments, requests
 * an SMS code for it, and hands the typed code on to UpdatePhoneNewFragment. strikeMessage makes a
 * fresh session id before each send and replaces it with the server's id on success. The image
 * captcha dialog is added once the server asks for one. The code is not checked here: updatePhone
 * only makes sure it is non-empty, then passes it with the session id as the sms_code and sessid
 * arguments the next step reads.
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
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.tools.CountDownTools;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.CaptchaModel;

import rx.Subscriber;

/**
 * 修改手机号页面1
 */
public class UpdatePhoneOriginFragment extends BaseSupportFragment {
    @Inject
    CaptchaModel mCaptchaModel;
    @Inject
    AccountSecurityModel mAccountSecurityModel;

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_input_code)
    EditText etInputCode;
    @Bind(R.id.tv_code)
    TextView tvCode;

    /**
     * Purpose value sent with the SMS request for the current number; the next step sends 2.
     */
    private static final int OLD_PHONE = 1;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_update_origin_phone;
    }

    @Override
    protected String getTitle() {
        return "修改手机号";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The label is filled only for a non-empty phone argument; otherwise it keeps its
            // layout text, and an empty label blocks both sending and moving on.
            String phone = getArguments().getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                phone = getArguments().getString("phone");
                tvPhone.setText(phone);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before its target label is unbound; it is null until a send
        // succeeds.
        if (mCountDownTools != null) mCountDownTools.stop();
    }

    @OnClick({R.id.toolbar_back, R.id.tv_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.tv_code:
                sendMessage();
                break;
            case R.id.btn_next:
                updatePhone();
                break;
        }
    }

    private void sendMessage() {
        // The number comes from the label, not from user input, so the SMS always goes to the
        // number shown.
        mPhoneNum = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
        } else {
            // True until the server first answers code 3 or 4; after that each tap opens the
            // captcha dialog before sending.
            if (NoNeedIdentifyCode) {
                strikeMessage();
            } else {
                sendIdentifyCode();
            }
        }
    }


    private static final String URL_GET_CAPTCHA_IMG = "http://pubapi.example/api/v1/captcha/get_captchaimg?sessionid=%s&identity=account.updatemobile.old";
    private String mSessionId;
    /**
     * Session id handed to the next step: a random one per send, replaced by the server's on
     * success, null if nothing was sent.
     */
    private String mSessId;
    /**
     * Cleared in strikeMessage and never restored in this class.
     */
    private boolean NoNeedIdentifyCode = true;
    private EditText etImgVerifyCode;
    private String imgVerifyCode;
    private String mPhoneNum;
    private CountDownTools mCountDownTools;
    AlertDialog alertDialog;

    private void sendIdentifyCode() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_verifycode, null);
        final SimpleDraweeView sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the captcha, changing mSessionId so the typed text is checked against
                // the new image.
                setVerifyCode(sdvAvater);
            }
        });
        setVerifyCode(sdvAvater);
        // Confirm copies the dialog text into imgVerifyCode and sends; cancel closes without
        // sending; back and outside taps are ignored because the dialog is not cancelable.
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

    private void setVerifyCode(SimpleDraweeView sdvAvater) {
        // A new UUID per load is both the image's session parameter and the id later sent with the
        // typed text.
        mSessionId = UUID.randomUUID().toString();
        String url = String.format(URL_GET_CAPTCHA_IMG, mSessionId);
        Uri uri = Uri.parse(url);
        sdvAvater.setImageURI(uri);
    }

    private void strikeMessage() {
        //生成更换手机所需的sessionid
        mSessId = UUID.randomUUID().toString().replace("-", "");
        // Removing the 4 hyphens from the 36-character UUID leaves 32 hex characters. That value
        // is sent, and on a failed send it stays in mSessId and is what updatePhone forwards.
        mAccountSecurityModel.sendUpdatePhoneSms(mSessionId, imgVerifyCode, mSessId, OLD_PHONE, mPhoneNum)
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
                                // The server's session id replaces the random one made before the
                                // send.
                                mSessId = response.getData().getSessionId();
                                if (null == mCountDownTools) {
                                    // Built on the first successful send and reused, so later
                                    // sends restart the same countdown.
                                    mCountDownTools = new CountDownTools(tvCode, getString(R.string.register_get_confirm_code), 60, 1);
                                }
                                mCountDownTools.start();
                                ToastUtil.show(getContext(), "发送成功");
                            } else if (response.getCode() == 3 || response.getCode() == 4) {
                                // The first 3 or 4 answer opens the dialog; later ones only show
                                // the message, since sendMessage now routes through the dialog
                                // anyway.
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
     * 点击下一步，进入验证码验证
     */
    private void updatePhone() {
        // Both checks must pass before anything is forwarded; a missing code shows the verify-code
        // toast.
        final String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
            return;
        }
        String smsCode = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(getContext(), getString(R.string.register_verify_code_toast));
            return;
        }
        FragmentArgs args = new FragmentArgs();
        // These keys match those UpdatePhoneNewFragment reads in onViewCreated. It reads sessid
        // only when sms_code is non-empty, which the check above ensures.
        args.add("sessid", mSessId);
        args.add("sms_code", smsCode);
        navigator.navigateToFragment(getContext(), UpdatePhoneNewFragment.class,args);
        // The hosting activity finishes after the next step is started.
        getActivity().finish();
    }
}
