/*
 * Shows the signed-in user's avatar, name and wallet balance, and routes taps on the profile rows
 * to other screens. Once onViewCreated has prepared the views, lazyLoad triggers loadUserData one
 * time. That method shows a cached logged-in user from realm while it fetches the profile and the
 * account assets together. It then stores the fresh user in realm and updates the views through
 * onChangeUserData. mUser holds the last user shown and is what onClick hands to the next screens.
 * Pull-to-refresh and a RefreshEvent call loadUserData again, and a LoginStateChangeEvent re-arms
 * the one-time lazy load.
 */
package me.eldelor.app.ui.view.main;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ProfileApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.element.AccountAssets;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.LoginStateChangeEvent;
import me.eldelor.app.common.event.RefreshEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.NetWorkUtil;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;
import me.eldelor.app.ui.view.me.collection.CollectionFragment;
import me.eldelor.app.ui.view.me.setting.SettingFragment;
import me.eldelor.app.ui.view.profile.AdvisorFragment;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.topic.MyTopicFragment;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func2;

public class PersonalFragment extends LazyFragment {

    @Inject ProfileModel mProfileModel;
    @Inject UserModel mUserModel;

    @Bind(R.id.sdv_avatar) SimpleDraweeView sdvAvatar;
    @Bind(R.id.tv_user_name) TextView tvUserName;
    @Bind(R.id.tv_wallet_amount) TextView tvWalletAmount;
    @Bind(R.id.refresh) PtrClassicFrameLayout mRefreshView;
    @Bind(R.id.layout_test) AutoRelativeLayout layoutTest;

    /**
     * isPrepared becomes true once the views and the avatar hierarchy are set up.
     * adapterHasCreated becomes true after lazyLoad has started a load, and only
     * onLoginStateChangeEvent clears it.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated;
    /**
     * Last user passed to onChangeUserData, either the realm cache or the managed copy saved from
     * the network. It stays null until one of those arrives.
     */
    private User mUser;

    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        return fragment;
    }

    public PersonalFragment() {
        this.isPrepared = false;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_personal_homepage;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.me);
    }

    @Override
    protected void injectorPresenter() {
        // Fills mProfileModel and mUserModel. loadUserData dereferences both, so they must be set
        // before any load runs.
        getApiComponent().inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pulling down calls loadUserData. Its logged-out branch, onError and onNext each end the
        // indicator, directly or through onChangeUserData.
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadUserData();
            }
        });

        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();//进度bar
        progressBarDrawable.setBackgroundColor(getResources().getColor(R.color.gray_66));
        // The width comes from AutoUtils scaling the value 10 against the screen width, so the bar
        // keeps the same proportion across devices.
        progressBarDrawable.setBarWidth(AutoUtils.getPercentWidthSize(10));
        progressBarDrawable.setColor(getResources().getColor(R.color.style_color));

        //构建Hierarchy
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setPlaceholderImage(R.mipmap.ic_avatar_placeholder)
                .setProgressBarImage(progressBarDrawable)
                .setRoundingParams(new RoundingParams().setRoundAsCircle(true))
                .build();
        sdvAvatar.setHierarchy(hierarchy);
        // The flag is raised only after the views and the hierarchy exist, and lazyLoad is called
        // here in case the fragment was already visible before its views were ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Example: the fragment is shown after its views exist, so isPrepared is true, isVisible
        // is true and adapterHasCreated is false. The load runs and the flag is set. A later
        // visibility change returns here without loading.
        if (!isPrepared || !isVisible || adapterHasCreated) return;
        loadUserData();
        adapterHasCreated = true;
    }

    public void loadUserData() {
        // The host activity must be a BaseActivity. When logged out, no request is made, the name
        // shows the login prompt and any running pull-to-refresh is ended.
        if(!((BaseActivity)getActivity()).isLogin()) {
            tvUserName.setText(R.string.me_login_and_register);
            mRefreshView.refreshComplete();
            return;
        }
        // flatMap through DataFunc turns each API response into a stream of its data type before
        // the two streams are combined.
        Observable<User> userObservable = ((ProfileApi)mProfileModel.getService())
                .getUserData().flatMap(new DataFunc<User>());
        Observable<AccountAssets> accountObservable = ((UserApi)mUserModel.getService())
                .assets().flatMap(new DataFunc<AccountAssets>());
        // zip waits for both requests and pairs the first User with the first AccountAssets. If
        // either fails, the pair is never built and onError runs instead.
        Observable.zip(userObservable, accountObservable, new Func2<User, AccountAssets, Object[]>() {
            @Override
            public Object[] call(User user, AccountAssets s) {
                return new Object[]{user,s};
            }
        }).compose(bindToLifecycle())
                .compose(new SchedulerTransformer<Object[]>())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // On subscription, before any result, the cached logged-in user is shown
                        // only when nothing is on screen yet, so refreshes after a user has been
                        // shown skip the cache.
                        if(mUser==null)loadCache();
                    }
                }).subscribe(new Subscriber<Object[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure from either request only ends the refresh indicator. The views keep
                // whatever cached or earlier data they already showed.
                mRefreshView.refreshComplete();
            }

            @Override
            public void onNext(Object[] objects) {
                User user = (User) objects[0];
                AccountAssets accountAssets = (AccountAssets) objects[1];
                // The wallet text is filled from the format string, with cashAmount passed through
                // CheckNullUtils.isEmpty.
                if(accountAssets!=null)
                    tvWalletAmount.setText(getString(R.string.personal_homepage_wallet_amount,
                            CheckNullUtils.isEmpty(accountAssets.cashAmount)));
                if(user!=null) {
                    // The write runs inside a transaction. Marking the user logged in before
                    // copyToRealmOrUpdate is what lets loadCache find it later by isLogin, and the
                    // returned managed object replaces the local one.
                    realm.beginTransaction();
                    user.setIsLogin(true);
                    user =  realm.copyToRealmOrUpdate(user);
                    realm.commitTransaction();
                    // RongIM's user info cache gets the uid as text, the nickname and the regular
                    // avatar URI.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.getUid()+"", user.getNickName(), Uri.parse(user.getAvatar())));
                    onChangeUserData(user);
                } else {
                    // With no user, the refresh is ended here, because onChangeUserData, which
                    // would end it, is skipped.
                    mRefreshView.refreshComplete();
                }
            }
        });
    }

    private void loadCache(){
        // findFirst takes one row whose isLogin is true. When none exists, nothing is shown and
        // the refresh indicator is left as it is.
        User cache = realm.where(User.class)
                .equalTo("isLogin", true).findFirst();
        if(cache!=null){
            onChangeUserData(cache);
        }
    }

    public void onChangeUserData(User data) {
        mUser = data;
        // On wifi the large avatar is loaded. On any other network type, for example mobile data,
        // getAvatar() is used.
        if (NetWorkUtil.getNetworkType(getContext()) == ConnectivityManager.TYPE_WIFI) {
            sdvAvatar.setImageURI(Uri.parse(data.getAvatarLarge()));
        } else {
            sdvAvatar.setImageURI(Uri.parse(data.getAvatar()));
        }
        // An empty nickname leaves the current text unchanged, such as the login prompt.
        if (!TextUtils.isEmpty(data.getNickName())) {
            tvUserName.setText(data.getNickName());
        }
        mRefreshView.refreshComplete();
    }

    @OnClick({R.id.layout_fans, R.id.layout_attention, R.id.layout_collection,
            R.id.layout_topic, R.id.layout_user, R.id.layout_wallet,
            R.id.layout_fitting_room, R.id.layout_fitting_dianping, R.id.layout_fitting_buy,
            R.id.layout_prize, R.id.layout_recommend, R.id.toolbar_setting})
    public void onClick(View view) {
        // Every row first requires login. Logged-out taps go to the login screen and no args are
        // built.
        if(!((BaseActivity)getActivity()).isLogin()){
            navigator.navigateToLogin();
            return;
        }
        FragmentArgs args = new FragmentArgs();
        // mUser is set by onChangeUserData and stays null until a load succeeds. The unmanaged copy
        // is what gets passed into FragmentArgs for the next screens.
        User user = mUser == null ? null : realm.copyFromRealm(mUser);
        switch (view.getId()) {
            case R.id.layout_fans:
                // Fans, attention and collection do nothing until a user has loaded, since they
                // need its uid or the user itself.
                if (user == null) break;
                navigator.navigateToFragment(getContext(), FansFragment.class, args.add("userId", CheckNullUtils.isEmpty(user.getUid())));
                break;
            case R.id.layout_attention:
                if (user == null) break;
                navigator.navigateToFragment(getContext(), AttentionFragment.class, args.add("uid", user.getUid()));
                break;
            // Settings opens even without a loaded user, with a null user in args.
            case R.id.toolbar_setting:
                args.add("user", user);
                navigator.navigateToFragment(getContext(), SettingFragment.class, args);
                break;
            case R.id.layout_user:
                args.add("user", user);
                // The user row puts the user in args and navigates only when one is loaded. Which
                // screen opens depends on CheckNullUtils.isEmpty of getIsadviser().
                if(user!=null){
                    if(CheckNullUtils.isEmpty(user.getIsadviser())){
                        navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
                    }else{
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                    }
                }
                break;
            case R.id.layout_collection:
                if (user == null) break;
                navigator.navigateToFragment(getContext(), CollectionFragment.class, args.add("collection", user));
                break;
            case R.id.layout_fitting_room:
                // The routed rows and the topic row do not use the user and open whether or not
                // data has loaded.
                navigator.navigateToRoute(getContext(), "app://shop.example/fitting/room");
                break;
            case R.id.layout_fitting_buy:
                navigator.navigateToRoute(getContext(), "app://shop.example/fitting/list");
                break;
            case R.id.layout_fitting_dianping:
                // This row only shows a toast and navigates nowhere.
                ToastUtil.show(getContext(), "此功能待开放");
                break;
            case R.id.layout_wallet:
                navigator.navigateToRoute(getContext(), "app://shop.example/cashbox/index");
                break;
            case R.id.layout_topic:
                navigator.navigateToFragment(getContext(), MyTopicFragment.class, args);
                break;
            case R.id.layout_prize:
                navigator.navigateToRoute(getContext(), "app://shop.example/my/prize");
                break;
            case R.id.layout_recommend:
                navigator.navigateToRoute(getContext(), "app://shop.example/my/recommendation");
                break;
        }
    }
    @Subscribe
    public void onLoginStateChangeEvent(LoginStateChangeEvent event){
        // Clearing the flag lets the next lazyLoad fetch again. Only state 666 resets it, and
        // other states are ignored.
        if(event.state==666)adapterHasCreated=false;
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event){
        // State 999 reloads at once, bypassing lazyLoad's checks for visibility and the one-time
        // flag.
        if(event.state==999)
            loadUserData();
    }

}
