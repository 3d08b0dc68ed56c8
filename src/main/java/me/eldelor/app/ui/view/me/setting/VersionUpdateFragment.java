/*
 * Shows the app's version screen and asks the update service whether a newer build exists. Once
 * the view is created, the fragment injects its UpdateModel and sets the version label and the
 * back icon. A tap on the update button sends one RxJava request tied to the fragment's lifecycle.
 * A successful reply that carries a download URL is passed to AppUpdate, and any error shows a
 * short toast.
 */
package me.eldelor.app.ui.view.me.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zhy.autolayout.AutoLinearLayout;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.UpdateApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Update;
import me.eldelor.app.common.appupdate.AppUpdate;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.UpdateModel;

import rx.functions.Action1;

public class VersionUpdateFragment extends BaseSupportFragment implements OnItemClickListener {

    @Bind(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @Bind(R.id.layout_desc)
    AutoLinearLayout layoutDesc;
    @Inject
    UpdateModel updateModel;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_version_update;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateModel stays null until this call, so nothing may use it before the view has been
        // created.
        getApiComponent().inject(this);
        tvCurrentVersion.setText("当前版本     v3.8.0");
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
    }

    @Override
    protected String getTitle() {
        return "版本更新";
    }



    @Override public void onItemClick(AlertView alertView, int position) {
    }

    @OnClick({R.id.tv_current_version, R.id.tv_version_desc_title, R.id.layout_desc, R.id.btn_immediate_update, R.id.btn_last_version})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_immediate_update:
                UpdateApp();
                break;
        }
    }

    //检查更新
    private void UpdateApp(){
        ((UpdateApi) updateModel.getService())
                .updateInfo("user")
                .compose(this.<JsonResponse<Update>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Update>>())
                .subscribe(new Action1<JsonResponse<Update>>() {
                    // A reply only arrives here while the lifecycle binding still holds. AppUpdate
                    // is called only when the call succeeded and the update URL is neither null
                    // nor empty, so a success without a URL is ignored silently.
                    @Override
                    public void call(JsonResponse<Update> data) {
                        if (data.getSuccess() && !TextUtils.isEmpty(data.getData().getUpdateUrl())){
                            AppUpdate.update(getContext(),data.getData(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the request chain, a network failure for example, ends here
                        // and only shows a toast. The request is not retried.
                        Toast.makeText(getContext(), "检查更新失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
