/*
 * Screen for changing the user's nickname. The complete button sends the trimmed text through the
 * SettingApi service obtained from SettingModel. On success, it posts a RefreshEvent on RxBus,
 * updates the cached nickname in UserService and closes the activity. A failed response shows the
 * server's message, and a request error shows a fixed failure toast.
 */
package me.eldelor.app.ui.view.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.SettingApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.event.RefreshEvent;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.SettingModel;

import rx.functions.Action1;

/**
 * 修改昵称
 */
public class NickNameFragment extends BaseSupportFragment {
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Inject
    SettingModel mSettingModel;
    @Override
    protected void injectorPresenter() {
     // Fills mSettingModel through the API component.
     getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_nickname;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String getTitle() {
        return "修改昵称";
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
        // Sent as typed after trimming, even when empty, since no check is made here. The variable
        // is final so the success callback can store the same value.
        final String nickName = etNickname.getText().toString().trim();
        ((SettingApi) mSettingModel.getService()).nickName(nickName).compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        if (data.getSuccess()){
                            ToastUtil.show(getContext(),"修改成功");
                            // Notifies RxBus subscribers before the activity closes. UserService
                            // then gets the value that was sent, not one read back from the
                            // server.
                            RxBus.get().post(new RefreshEvent(999));
                            UserService.getInstance().updateNickName(nickName);
                            getActivity().finish();
                        }else {
                            ToastUtil.show(getContext(),data.getMessage());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request error ends in this fixed failure toast, and the screen stays
                        // open.
                        ToastUtil.show(getContext(),"修改失败");
                    }
                });
    }


}
