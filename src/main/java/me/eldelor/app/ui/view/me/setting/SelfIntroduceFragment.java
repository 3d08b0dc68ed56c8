/*
 * Edits the user's signature. The submit button sends the trimmed text through the SettingApi
 * service of the injected SettingModel, and a successful reply updates the copy held by
 * UserService and closes the host activity. A reply without success shows the server's message,
 * and a request error shows a failure toast. The toolbar back button closes the activity without
 * sending anything.
 */
package me.eldelor.app.ui.view.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.SettingApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.SettingModel;

import rx.functions.Action1;

/**
 * 描述：个人签名
 */

public class SelfIntroduceFragment extends BaseSupportFragment {

    @Inject
    SettingModel mSettingModel;

    @Bind(R.id.et_selfintroduce)
    EditText etSelfintroduce;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_selfintroduce;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String getTitle() {
        return "个人签名";
    }

    @OnClick({R.id.toolbar_back, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.btn_complete:
                submit();
                break;
        }
    }

    private void submit() {
        // Declared final so the success callback can hand the same trimmed text to UserService. No
        // emptiness check is made, so an empty string is sent as it is.
        final String selfIntroduce = etSelfintroduce.getText().toString().trim();
        ((SettingApi) mSettingModel.getService())
                .description(selfIntroduce)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        // The UserService copy is updated only after the server reports success,
                        // so a rejected edit leaves it unchanged.
                        if (data.getSuccess()) {
                            ToastUtil.show(getContext(), "修改成功");
                            UserService.getInstance().updateDescription(selfIntroduce);
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show(getContext(), "修改失败");
                    }
                });
    }
}
