/*
 * Binds a phone number to the account by SMS code. Tapping the code button asks for an SMS. The
 * first try goes without an image captcha; if the server answers code 3 or 4, this request and
 * every later one go through a captcha dialog first. A successful send keeps the SMS session id
 * and starts a countdown on the button. The complete button then sends the phone, the SMS code and
 * that session id to the bind call and finishes the activity on success.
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

public class BindPhoneFragment extends BaseSupportFragment {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_input_code)
    EditText etInputCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    private CountDownTools mCountDownTools;
    /**
     * Session id from the last successful SMS send; bindPhone passes it, so it is null if the user
     * completes before any send succeeded.
     */
    private String mSessId;
    @Inject
    AccountSecurityModel mAccountSecurityModel;
    AlertDialog alertDialog;
    private EditText etImgVerifyCode;
    private String imgVerifyCode;
    private String mPhoneNum;
    /**
     * Starts true so the first send skips the captcha; once false it stays false for the life of
     * the fragment.
     */
    private boolean NoNeedIdentifyCode = true;
    /**
     * Captcha session id, regenerated each time a captcha image is loaded; null until then, so a
     * first send without captcha passes null for it and for imgVerifyCode.
     */
    private String mSessionId;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown holds tvCode, so it is stopped with the view; nulling it makes the next
        // successful send build a new one for the new view.
        if (mCountDownTools != null) {
            mCountDownTools.stop();
            mCountDownTools = null;
        }
    }

    @Override
    protected String getTitle() {
        return "绑定手机号";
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
                bindPhone();
                break;
        }
    }

    private void sendMessage() {
        // mPhoneNum is the number strikeMessage sends, so the number in the field at the time of
        // this tap is the one used, even from the dialog callback.
        mPhoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
        } else if (NoNeedIdentifyCode) {
            strikeMessage();
        } else {
            sendIdentifyCode();
        }
    }

    /**
     * Builds a new dialog on each call. Tapping the image loads a new captcha with a new session
     * id, so the id sent always matches the image last shown. The positive button reads the typed
     * captcha and sends; cancel does nothing.
     */
    private void sendIdentifyCode() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_verifycode, null);
        final SimpleDraweeView sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);

        etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVerifyCode(sdvAvater);
            }
        });
        setVerifyCode(sdvAvater);
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.register_dialog_confirm_verify_code))
                .setCancelable(false)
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

    public void setVerifyCode(SimpleDraweeView sdvAvater) {
        // A random UUID per load links the captcha image to the later send through mSessionId.
        mSessionId = UUID.randomUUID().toString();

        String uri = "http://pubapi.example/api/v1/captcha/get_captchaimg?sessionid=" + mSessionId + "&identity=account.bind.mobile";
        sdvAvater.setImageURI(Uri.parse(uri));
    }

    private void strikeMessage() {
        mAccountSecurityModel.sendBindMsg(mSessionId, imgVerifyCode, mPhoneNum)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<SmsVerifyCode>>())
                .subscribe(new Subscriber<JsonResponse<SmsVerifyCode>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(BindPhoneFragment.this.getContext(), BindPhoneFragment.this.getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(JsonResponse<SmsVerifyCode> resp) {
                        if (resp.getSuccess()) {
                            // Code 0 means the SMS was sent. The returned session id is kept for
                            // bindPhone, and the countdown on tvCode starts. The countdown tool is
                            // created once per view and restarted on later sends.
                            if (resp.getCode() == 0) {
                                mSessId = resp.getData().getSessionId();
                                if (mCountDownTools == null) {
                                    mCountDownTools = new CountDownTools(tvCode, BindPhoneFragment.this.getString(R.string.register_get_confirm_code), 60, 1);
                                }
                                mCountDownTools.start();
                                ToastUtil.show(getContext(), "发送成功");
                            } else if (resp.getCode() == 3 || resp.getCode() == 4) {
                                // an image captcha is required before the SMS can be sent
                                if (NoNeedIdentifyCode)
                                    sendIdentifyCode();
                                else
                                    ToastUtil.show(BindPhoneFragment.this.getContext(), resp.getMessage());

                                // Set after the branch, so the first 3 or 4 response opens the
                                // dialog. A 3 or 4 on a captcha attempt, such as a wrong captcha,
                                // only toasts; the next tap on the code button goes straight to
                                // the dialog.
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


    private void bindPhone() {
        // Both fields are checked locally before any call. The phone sent is the field's current
        // text, which can differ from the number the SMS went to.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), getString(R.string.register_phone_num_empty_toast));
            return;
        }
        String smsCode = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(getContext(), getString(R.string.register_verify_code_toast));
            return;
        }
        mAccountSecurityModel.bindPhone(mSessId, smsCode, phone)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(BindPhoneFragment.this.getContext(), BindPhoneFragment.this.getString(R.string.global_toast_error_server));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {
                            // Uses a fixed message when the server sends none; on success the
                            // hosting activity is finished.
                            String s = (TextUtils.isEmpty(data.getMessage())) ? "重置密码成功" : data.getMessage();
                            ToastUtil.show(getContext(), s);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }
}
