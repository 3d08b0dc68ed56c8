/*
 * Lets the user send feedback text together with a phone number. The submit handler trims both
 * inputs and checks them. Only when both are present and PhoneUtils accepts the number is the pair
 * posted through the injected SettingModel. The reply goes to onChangeData, which closes the host
 * activity on success and otherwise shows a failure toast. mSettingModel is filled in
 * onViewCreated, so it is set before any click on the bound button can arrive.
 */
package me.eldelor.app.ui.view.me.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.tools.PhoneUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.SettingModel;

import rx.Subscriber;

/**
 * 描述：意见反馈
 */

public class HelpFeedBackFragment extends BaseSupportFragment {

    @Inject
    SettingModel mSettingModel;

    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_opinion_feedback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
        // Injection happens here rather than in a separate hook, and mSettingModel stays null
        // until this line runs; post depends on it.
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return "意见与反馈";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by ButterKnife, which sets etFeedback and etPhoneNumber back to
        // null.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_complete)
    public void onClick() {
        String feedback = etFeedback.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        // Both values are checked after trimming, so input made only of spaces counts as empty. It
        // stops here, before the phone check or any request.
        if (TextUtils.isEmpty(feedback) || TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(getContext(), "输入不能为空");
            return;
        }
        if (PhoneUtils.isPhoneLegal(phoneNumber)) {
            post(feedback, phoneNumber);
        } else {
            ToastUtil.show(getContext(), "请你再次输入手机号码");
        }
    }

    /**
     * The request is bound to the fragment lifecycle, so a reply after the view is gone is not
     * delivered. onNext handles the reply, onError shows a failure toast; completion shows nothing.
     */
    private void post(String feedback, String phoneNumber) {
        mSettingModel.postFeedback(feedback, phoneNumber)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext(), "提交失败");
                    }

                    @Override
                    public void onNext(JsonResponse jsonObject) {
                        onChangeData(jsonObject);
                    }
                });
    }

    private void onChangeData(JsonResponse data) {
        // Only a reply with success set closes the activity, and in that case the toast shows the
        // server's own message text.
        if (data.getSuccess()) {
            ToastUtil.show(getContext(), data.getMessage());
            getActivity().finish();
        } else {
            ToastUtil.show(getContext(), "提交失败");
        }
    }
}
