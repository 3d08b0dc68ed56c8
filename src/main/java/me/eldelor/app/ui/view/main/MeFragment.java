/*
 * Shows the signed-in user's profile on a tab screen and routes each of its menu entries to
 * another screen. When the view is created it opens a Realm, injects the profile model, wires
 * pull-to-refresh and triggers a first load. That load is gated by isPrepared, visibility and
 * adapterHasCreated. loadUserData shows a cached signed-in user from Realm while fetching fresh
 * data from the profile API, saves the result back to Realm with isLogin set, and fills the header
 * through onChangeUserData. onClick sends signed-out users to login and otherwise passes a
 * detached copy of the current user to the chosen screen.
 */
package me.eldelor.app.ui.view.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.realm.Realm;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ProfileApi;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.NetWorkUtil;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.ui.view.dianping.DianpingAcceptFragment;
import me.eldelor.app.ui.view.dianping.DianpingAdvisetSuccessFragment;
import me.eldelor.app.ui.view.dianping.DianpingDealFragment;
import me.eldelor.app.ui.view.dianping.DianpingModelFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;
import me.eldelor.app.ui.view.me.collection.CollectionFragment;
import me.eldelor.app.ui.view.me.setting.SettingFragment;
import me.eldelor.app.ui.view.profile.AdvisorFragment;
import me.eldelor.app.ui.view.profile.UserFragment;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class MeFragment extends LazyFragment {

    /**
     * The six view fields are filled by the view binder's bind and set to null by its unbind.
     */
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.layout_customer)
    AutoLinearLayout layoutCustomer;
    @Bind(R.id.tv_incoming)
    TextView tvIncoming;
    @Bind(R.id.layout_adviser)
    AutoLinearLayout layoutAdviser;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;

    /**
     * Set when getApiComponent().inject(this) runs in onViewCreated; this must happen before
     * loadUserData reads it.
     */
    @Inject
    ProfileModel profileModel;

    /**
     * Realm-managed user last shown in the header, either the cached row or the one just saved. It
     * is null until data arrives, and it is only usable while realm is open.
     */
    private User mUser;
    /**
     * Set once lazyLoad has run and reset only in onDestroyView, so later visibility changes do not
     * reload. Pull-to-refresh still can.
     */
    private boolean adapterHasCreated;
    /**
     * True only between onViewCreated and onDestroyView, so lazyLoad does nothing while no view
     * exists.
     */
    private boolean isPrepared = false;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_me;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.me);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Realm opened here is closed in onDestroyView; loadCache, onNext and onClick all use
        // this instance.
        realm  = Realm.getDefaultInstance();
        // Injection must precede lazyLoad below, which may call loadUserData and read
        // profileModel.
        getApiComponent().inject(this);

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads, bypassing lazyLoad's flags.
                loadUserData();
            }
        });

        isPrepared = true;
        // Covers the case where the fragment is already visible when its view is created; if it is
        // not, the visibility check returns early.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Example: on the first visible call with the view ready, data loads and adapterHasCreated
        // becomes true. Every later call then returns here until onDestroyView resets the flag.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadUserData();
        adapterHasCreated = true;
    }

    public void loadUserData() {
        // Signed out: show the login prompt and end any pull the user started, so the refresh
        // indicator does not stay open.
        if(!((BaseActivity)getActivity()).isLogin()) {
            noLogin();
            refreshView.refreshComplete();
            return;
        }
        ProfileApi api = (ProfileApi) profileModel.getService();
        // DataFunc flat-maps the API response into a stream of User, and SchedulerTransformer
        // applies the project's threading.
        Observable<User> response = api.getUserData()
                .flatMap(new DataFunc<>())
                .compose(new SchedulerTransformer<User>());
        // bindToLifecycle ties the subscription to the fragment's lifecycle so callbacks stop with
        // it.
        response.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // On the first load mUser is null, so the cached user appears before the network
                // answers. On later refreshes the header already holds data and the cache is
                // skipped.
                if (mUser == null) loadCache();
            }
        }).compose(this.<User>bindToLifecycle())
        .subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                refreshView.refreshComplete();
                ToastUtil.show(getContext(), getString(R.string.home_net_failure));
                // Every failure posts state 3, which onAccountStateChange handles by showing the
                // login prompt. An HTTP 401 also calls noLogin directly.
                RxBus.get().post(new AccountStateChangeEvent(3, e));
                if (e instanceof HttpException) {
                    if (401 == ((HttpException) e).code()) {
                        noLogin();
                    }
                }
            }

            @Override
            public void onNext(User user) {
                Logger.d("===========登录用户信息user" + user);
                if (user != null) {
                    // The isLogin flag is set inside the transaction and saved with the user,
                    // which lets loadCache find this row later. The managed object returned by
                    // copyToRealmOrUpdate replaces the parameter, so mUser refers to the stored
                    // row.
                    realm.beginTransaction();
                    user.setIsLogin(true);
                    user = realm.copyToRealmOrUpdate(user);
                    realm.commitTransaction();
                    onChangeUserData(user);
                } else {
                    // A null user leaves the header unchanged and only stops the refresh
                    // indicator.
                    refreshView.refreshComplete();
                }
            }
        });
    }

    @Subscribe
    public void onAccountStateChange(AccountStateChangeEvent event) {
        // Only state 3 is handled; any other state is ignored.
        switch (event.state) {
            case 3:
                noLogin();
                break;
        }
    }

    private void noLogin() {
        tvUserName.setText(R.string.me_login_and_register);
    }

    private void loadCache() {
        // findFirst returns null when no stored user has isLogin true, for example before any
        // successful load; the header is then left as it is.
        User cache = realm.where(User.class).equalTo("isLogin", true).findFirst();
        if (cache != null) {
            onChangeUserData(cache);
        }
    }

    public void onChangeUserData(User data) {
        mUser = data;
        // A network type of 1 selects the large avatar; any other value selects the regular one.
        if(NetWorkUtil.getNetworkType(getContext()) == 1) {
            sdvAvatar.setImageURI(Uri.parse(data.getAvatarLarge()));
        } else {
            sdvAvatar.setImageURI(Uri.parse(data.getAvatar()));
        }
        // An empty nickname keeps whatever text is already shown, such as the login prompt.
        if (!TextUtils.isEmpty(data.getNickName())) {
            tvUserName.setText(data.getNickName());
        }
        // An empty isadviser value shows the adviser layout and hides the customer one; a
        // non-empty value does the reverse. onClick uses the same test to choose AdvisorFragment.
        if(CheckNullUtils.isEmpty(data.getIsadviser())) {
            layoutCustomer.setVisibility(View.GONE);
            layoutAdviser.setVisibility(View.VISIBLE);
        } else {
            layoutCustomer.setVisibility(View.VISIBLE);
            layoutAdviser.setVisibility(View.GONE);
        }
        refreshView.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a recreated view load again through lazyLoad. mUser is
        // cleared because its managed object cannot be used once realm is closed below.
        isPrepared = false;
        adapterHasCreated = false;
        mUser = null;
        if (realm != null) {
            realm.close();
        }
    }

    @OnClick({R.id.toolbar_setting, R.id.layout_user, R.id.layout_invite_dianping, R.id.layout_being_dianping,
              R.id.layout_dianping_result, R.id.layout_sent_dianping, R.id.layout_my_incoming, R.id.layout_attention,
              R.id.layout_collection, R.id.layout_qumeibi, R.id.layout_task_center, R.id.layout_waiting_deal,
              R.id.layout_fitting_room})
    public void onClick(View view) {
        // The login check comes before any navigation, so every entry, settings included, leads to
        // login when signed out.
        if (!((BaseActivity)getActivity()).isLogin()) {
            navigator.navigateToLogin();
            return;
        }
        FragmentArgs args = new FragmentArgs();
        // copyFromRealm gives the target screens a plain object that is not tied to this
        // fragment's Realm. user is null when no data has loaded yet.
        User user = mUser == null ? null : realm.copyFromRealm(mUser);
        switch (view.getId()) {
            case R.id.toolbar_setting:
                navigator.navigateToFragment(getContext(), SettingFragment.class, args);
                break;
            case R.id.layout_user:  //用户，拍档信息
                args.add("user", user);
                // With no user loaded, tapping the user row does nothing.
                if (user != null) {
                    if (CheckNullUtils.isEmpty(user.getIsadviser())) { //拍档信息界面
                        navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
                    } else { //用户信息界面
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                    }
                }
                break;
            case R.id.layout_invite_dianping:   //邀请点评
                // The three review entries open the same DianpingModelFragment and differ only in
                // the pageItem value: 0, 1 or 2.
                args.add("pageItem", 0);
                args.add("user", user);
                navigator.navigateToFragment(getContext(), DianpingModelFragment.class, args);
                break;
            case R.id.layout_being_dianping:  //点评中
                args.add("pageItem", 1);
                args.add("user", user);
                navigator.navigateToFragment(getContext(), DianpingModelFragment.class, args);
                break;
            case R.id.layout_dianping_result:  //点评结果
                args.add("pageItem", 2);
                args.add("user", user);
                navigator.navigateToFragment(getContext(), DianpingModelFragment.class, args);
                break;
            case R.id.layout_sent_dianping: //我已发送的点评
                navigator.navigateToFragment(getContext(), DianpingAdvisetSuccessFragment.class, args.add("user", user));
                break;
            case R.id.layout_my_incoming: //我的收入
                // This entry only shows a toast and opens no screen.
                ToastUtil.show(getContext(), mActivity.getString(R.string.me_waiiting));
                break;
            case R.id.layout_attention: //我的关注
                // AttentionFragment needs the uid, so the tap is ignored until a user is loaded.
                if (user == null) break;
                navigator.navigateToFragment(getContext(), AttentionFragment.class, args.add("uid", user.getUid()));
                break;
            case R.id.layout_collection: //我的收藏
                // The user is passed under the key collection, not user.
                navigator.navigateToFragment(getContext(), CollectionFragment.class, args.add("collection", user));
                break;
            case R.id.layout_qumeibi:
                // This entry and fitting_room open in-app URLs through navigateToURL instead of a
                // fragment class.
                navigator.navigateToURL(getContext(), "eldelor://eldelor.me/cashbox/index");
                break;
            case R.id.layout_task_center:   //任务中心
                navigator.navigateToFragment(getContext(), DianpingAcceptFragment.class, args.add("user", user));
                break;
            case R.id.layout_waiting_deal:  //待点评
                navigator.navigateToFragment(getContext(), DianpingDealFragment.class, args.add("user", user));
                break;
            case R.id.layout_fitting_room:
                navigator.navigateToURL(getContext(), "eldelor://eldelor.me/fitting/room");
                break;
        }
    }

}
