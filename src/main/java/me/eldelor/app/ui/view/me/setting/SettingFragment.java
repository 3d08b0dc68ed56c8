/*
 * Shows the signed-in user's avatar and nickname, links to the account, security, help, terms and
 * version screens, and performs logout. The display is seeded from a User passed in the fragment
 * arguments when the view is created and is refreshed from the account service on every resume.
 * Both paths go through onChangeData, which only overwrites values that are non-empty. Logout asks
 * for confirmation and calls the logout endpoint, then clears local session state in doLogout and
 * returns to login, both when the call succeeds and when it fails. The @Inject fields are filled
 * through getApiComponent().inject(this) in injectorPresenter.
 */
package me.eldelor.app.ui.view.me.setting;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.douban.rexxar.route.RouteManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.pwittchen.prefser.library.Prefser;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.RongIM;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.LoginApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.rx.HttpResultFunc;
import me.eldelor.app.common.rx.JsonResponseFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingFragment extends BaseSupportFragment {

    @Bind(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Inject
    LoginModel loginModel;
    @Inject
    Prefser prefser;
    @Inject
    PersistentCookieStore cookieStore;
    @Inject
    UserModel mUserModel;
    /**
     * Used as the push alias removed during logout. It comes from the argument User and stays 0
     * when no user argument was passed.
     */
    private long mUserUid;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_setting;
    }

    @Override
    protected String getTitle() {
        return "设置";
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is undone in onDestroy.
        RxBus.get().register(this);
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
        // The user argument is optional. Without it, the views keep their layout defaults until
        // getAccountInfo delivers data.
        if (getArguments().getSerializable("user") != null) {
            User user = (User) getArguments().getSerializable("user");
            mUserUid = CheckNullUtils.isEmpty(user.getUid());
            if (user != null) {
                // Copies only a non-empty avatar and nickname into an AccountInfo, so the same
                // display path as the network result can be reused.
                AccountInfo data = new AccountInfo();
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    data.setAvatar(user.getAvatar());
                }
                if (!TextUtils.isEmpty(user.getNickName())) {
                    data.setNickName(user.getNickName());
                }
                onChangeData(data);
            }
        }

        // The route refresh entry is always hidden
        view.findViewById(R.id.rexxar_update_version).setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so edits made on screens opened from here show up when the user
        // returns.
        getAccountInfo();
    }

    /**
     * Fetches the account info, unwraps it with DataFunc, and passes each result to onChangeData.
     * onError is empty, so a failed request leaves the current display unchanged.
     */
    private void getAccountInfo() {
        ((UserApi) mUserModel.getService()).getAccountInfo()
                .flatMap(new DataFunc<AccountInfo>())
                .compose(this.<AccountInfo>bindToLifecycle())
                .compose(new SchedulerTransformer<AccountInfo>())
                .subscribe(new Subscriber<AccountInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccountInfo data) {
                        onChangeData(data);
                    }
                });
    }

    /**
     * Updates each view only when its value is non-empty. For example, a result with an empty
     * nickname and a valid avatar URL changes the image but keeps the name already shown. Null
     * data changes nothing.
     */
    private void onChangeData(AccountInfo data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getNickName())) {
                tvName.setText(data.getNickName());
            }
            if (!TextUtils.isEmpty(data.getAvatar())) {
                sdvAvatar.setImageURI(Uri.parse(data.getAvatar()));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.layout_account, R.id.layout_account_security, R.id.layout_help_feedback,
            R.id.layout_service, R.id.layout_version,R.id.rexxar_update_version})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account:
                FragmentArgs userArgs = new FragmentArgs();
                navigator.navigateToFragment(getContext(),PersonalProfileFragment.class, userArgs);
                break;
            case R.id.layout_account_security:
                navigator.navigateToFragment(getContext(),AccountSecurityFragment.class, new FragmentArgs());
                break;

            case R.id.layout_help_feedback:
                navigator.navigateToFragment(getContext(),HelpFeedBackFragment.class, new FragmentArgs());
                break;
            case R.id.layout_service:
                // Records the Term analytics event before navigating to the terms page URL.
                MobclickAgent.onEvent(getContext(), "Term");
                navigator.navigateToURL(getContext(), "http://h5.company.example/issue/service/provision.html");
                break;
            case R.id.layout_version:
                navigator.navigateToFragment(getContext(),VersionUpdateFragment.class, new FragmentArgs());
                break;

            case R.id.rexxar_update_version:
                // Asks the route manager to reload its routes and only logs the outcome. This
                // branch runs only if the row becomes visible, since onViewCreated hides it.
                RouteManager.getInstance().refreshRoute(new RouteManager.RouteRefreshCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.i("Route更新成功。");
                    }

                    @Override
                    public void onFail() {
                        Logger.i("Route更新失败。");
                    }
                });
                break;
        }
    }

    /**
     * Shows a confirmation alert with cancel and confirm buttons. Logout runs only when the
     * clicked position is 0; any other position does nothing here.
     */
    @OnClick(R.id.tv_settings_logout)
    public void onClickLogout(View v) {
        new AlertView.Builder().setContext(getContext())
                .setStyle(AlertView.Style.Alert)
                .setTitle("确认退出登录？")
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("确认")
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AlertView alertView, int position) {
                        if (position == 0) {
                            logout();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Calls the logout endpoint while a non-cancelable progress dialog is shown. The dialog
     * appears when the request is subscribed and is dismissed on completion or on error.
     */
    private void logout() {

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("注销登录中,请稍后");
        dialog.setCancelable(false);

        ((LoginApi) loginModel.getService())
                .logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The later subscribeOn(mainThread) makes this action run on the main thread.
                    // The first subscribeOn(io) keeps the network request itself on an I/O thread.
                    @Override
                    public void call() {
                        dialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .flatMap(new JsonResponseFunc())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // observeOn(mainThread) comes before this step, so the dialog is dismissed on
                    // the main thread.
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed logout request is logged, and the local logout still proceeds, just
                    // as it does in onNext.
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "退出时发生异常。");
                        doLogout();
                    }

                    @Override
                    public void onNext(Object o) {
                        doLogout();
                    }
                });

    }

    /**
     * Clears local session state and leaves the screen. It deletes the stored User rows flagged
     * isLogin, signs off analytics, removes the push alias and three topic subscriptions, and
     * clears saved cookies. It then posts an AccountStateChangeEvent with code 2 for registered
     * listeners, opens login, overwrites the TOKEN preference, logs out of the Rong IM client and
     * finishes the host activity.
     */
    private void doLogout() {
        // Realm requires writes to run inside a transaction, so beginTransaction and
        // commitTransaction bracket the delete.
        realm.beginTransaction();
        realm.where(User.class).equalTo("isLogin", true).findAll().deleteAllFromRealm();
        realm.commitTransaction();

        MobclickAgent.onProfileSignOff();

        // The alias is the uid converted to text.
        MiPushClient.unsetAlias(getContext(), "" + mUserUid, null);
        MiPushClient.unsubscribe(getContext(), "ALL_ANNOUNCE", null);
        MiPushClient.unsubscribe(getContext(), "USER_ANNOUNCE", null);
        MiPushClient.unsubscribe(getContext(), "ADVISER_ANNOUNCE", null);

        cookieStore.removeAll(getContext());

        RxBus.get().post(new AccountStateChangeEvent(2));

        navigator.navigateToLogin();
        prefser.put("TOKEN", "");
        RongIM.getInstance().logout();
        getActivity().finish();
    }

}
