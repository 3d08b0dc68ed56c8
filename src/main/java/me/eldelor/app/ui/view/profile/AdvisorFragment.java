/*
 * Shows an advisor's profile page: the User passed in the fragment arguments fills the avatar,
 * cover, name, description and follower and following counts. The page lets the signed-in user
 * follow, unfollow, open a chat, or open the follower and following lists. On view creation
 * initData reads the locally logged-in user from Realm and, when it differs from the shown user,
 * asks the server for the ids the account follows to set the starting follow state. The IsAttent
 * flag is the shared follow state: onViewClicked reads it to choose a follow or unfollow request,
 * and the response handlers update it along with the button style and the follower count text.
 */
package me.eldelor.app.ui.view.profile;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.TakePhotoFragment;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;

import rx.Subscriber;

/**
 * @Title 顾问页面
 * @description 用来显示顾问的主页
 */
public class AdvisorFragment extends TakePhotoFragment {


    @Bind(R.id.sdv_background)
    SimpleDraweeView sdvBackground;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_fans_num)
    TextView tvFansNum;
    @Bind(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desp)
    TextView tvDesp;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_chat)
    TextView tvChat;
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.slidingTabs)
    SmartTabLayout viewPagerTabs;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Filled by getApiComponent().inject in injectorPresenter; used for the follow and unfollow
     * requests.
     */
    @Inject
    FriendshipModel mFriendshipModel;
    /**
     * Supplies the UserApi service that returns the list of followed ids.
     */
    @Inject
    UserModel mUserModel;
    /**
     * The profile being shown, read from the "user" argument; it stays null when that argument is
     * absent.
     */
    private User mUser;
    /**
     * True once the account is known to follow mUser, either from the fetched list or a follow
     * response; it decides whether the follow button sends create or destroy.
     */
    private boolean IsAttent = false;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_advisor;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData writes into the view fields, so it runs only once the view exists.
        initData();
    }

    private void initData() {
        // Opens the default Realm and takes the first User flagged isLogin; copyFromRealm turns it
        // into a detached object that can be read apart from the Realm instance.
        realm = Realm.getDefaultInstance();
        final User loginUser = realm.where(User.class)
                .equalTo("isLogin", true)
                .findFirst();
        final User accountUser = loginUser == null ? null : realm.copyFromRealm(loginUser);
        if (getArguments() != null && getArguments().getSerializable("user") != null)
            mUser = (User) getArguments().getSerializable("user");
        if (getArguments() != null && getArguments().getSerializable("user") != null) {
            mUser = (User) getArguments().getSerializable("user");
            if (mUser != null) {
                // The follow list is fetched only when a logged-in account views someone else's
                // profile; otherwise IsAttent keeps its false default and the button keeps its
                // layout look.
                if (accountUser != null && !accountUser.getUid().equals(mUser.getUid())) {
                    requestAttentList();
                }
                // Images are set only for non-empty URLs, so a missing avatar or cover leaves what
                // the layout shows.
                if (!TextUtils.isEmpty(mUser.getAvatarLarge())) {
                    sdvAvatar.setImageURI(Uri.parse(mUser.getAvatarLarge()));
                }
                if (!TextUtils.isEmpty(mUser.getCover())) {
                    sdvBackground.setImageURI(Uri.parse(mUser.getCover()));
                }
                // Concatenating with an empty string turns a null nickname into the text null
                // instead of throwing.
                tvName.setText("" + mUser.getNickName());
                tvDesp.setText(mUser.getDescription());
                tvFansNum.setText("" + CheckNullUtils.isEmpty(mUser.getFollowersQty()));
                tvAttentionNum.setText("" + CheckNullUtils.isEmpty(mUser.getFriendsQty()));
            }
        }
    }

    /**
     * 请求关注列表
     */
    private void requestAttentList() {
        // Fetches the ids the account follows, bound to the fragment lifecycle so the subscription
        // ends with it; DataFunc in flatMap yields the List<Long>, and on error nothing runs, so
        // IsAttent stays false.
        mUserModel.<UserApi>getService().getAttentionList().compose(this.bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .flatMap(new DataFunc<List<Long>>())
                .subscribe(new Subscriber<List<Long>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Long> longs) {
                        // Checks every id against the shown user; a match sets the flag and
                        // restyles the button, e.g. ids [5, 9] against uid 9 match on the second
                        // entry.
                        for (Long uid : longs) {
                            if (uid.equals(mUser.getUid())) {
                                IsAttent = true;
                                setAttention();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.toolbar_back, R.id.sdv_avatar, R.id.layout_fans, R.id.layout_attention, R.id.tv_attention, R.id.tv_chat, R.id.imagefilter})
    public void onViewClicked(View view) {
        // A fresh args object is built per click and filled only by the branch that navigates with
        // it.
        FragmentArgs args = new FragmentArgs();
        // Dispatches by view id; the avatar and imagefilter ids have no case here, so their clicks
        // do nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                mActivity.finish();
                break;
            case R.id.layout_fans:
                navigator.navigateToFragment(getContext(), FansFragment.class, args.add("userId", CheckNullUtils.isEmpty(mUser.getUid())));
                break;
            case R.id.layout_attention:
                navigator.navigateToFragment(getContext(), AttentionFragment.class, args.add("uid", mUser.getUid()));
                break;
            case R.id.tv_attention:
                //关注
                if (!UserService.getInstance().isLogin()) {
                    navigator.navigateToLogin();
                    return;
                }
                // IsAttent picks the direction: true unfollows through destroy, false follows
                // through create.
                if (IsAttent) {
                    cancelAttention(CheckNullUtils.isEmpty(mUser.getUid()));
                } else {
                    userAttent(mUser.getUid());
                }
                break;
            case R.id.tv_chat:
                if (!UserService.getInstance().isLogin()) {
                    navigator.navigateToLogin();
                    return;
                }
                // The shown user is marked as MEMBER on mUser itself before being passed to the
                // conversation screen.
                mUser.setAuthType("MEMBER");
                navigator.navigateToConversation(getContext(), mUser);
                break;
        }
    }

    /**
     * Sends a follow request for uid, bound to the lifecycle and run through SchedulerTransformer;
     * the response goes to onChangeUser and errors are only printed.
     */
    private void userAttent(long uid) {
        mFriendshipModel.<FriendshipApi>getService()
                .create(uid)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        Logger.d("==========data=" + data);
                        onChangeUser(data);
                    }
                });
    }

    private void onChangeUser(JsonResponse data) {
        // Code 0 means already followed: only the toast and flag change, the button and count
        // stay. Codes 1 and 2 also restyle the button and add one to the shown follower count; any
        // other code changes nothing.
        switch (data.getCode()) {
            case 0:
                //"用户已经被关注"
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));
                IsAttent = true;
                break;
            case 1:
                //"关注用户成功"
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                IsAttent = true;
                setAttention();
                //关注成功，粉丝数加1
                tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) + 1));
                break;
            case 2:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                IsAttent = true;
                setAttention();
                //关注成功，粉丝数加1
                tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) + 1));
                break;
        }
    }

    /**
     * Same pattern as userAttent but with a destroy request; errors run nothing and the response
     * goes to onChangeCancelUser.
     */
    private void cancelAttention(long uid) {
        mFriendshipModel.<FriendshipApi>getService()
                .destroy(uid)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        onChangeCancelUser(data);
                    }
                });
    }

    private void onChangeCancelUser(JsonResponse data) {
        // Here the success flag is checked before the code; when it is false the server message is
        // shown and the follow state is left as it was.
        if (data.getSuccess()) {
            // Code 0 only clears the flag; codes 1 and 2 also restyle the button to the unfollowed
            // look and subtract one from the shown follower count, so 13 becomes 12.
            switch (data.getCode()) {
                case 0:
                    //用户已经取消关注
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_cancel_attent));
                    IsAttent = false;
                    break;
                case 1:
                    // "取消关注成功"
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
                    IsAttent = false;
                    setCancelAttention();
                    //取消关注，粉丝数减1
                    tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) - 1));
                    break;
                case 2:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
                    IsAttent = false;
                    setCancelAttention();
                    //取消关注成功，粉丝数减1
                    tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) - 1));
                    break;
            }
        } else {
            ToastUtil.show(getContext(), data.getMessage());
        }
    }

    /**
     * 点击关注完成之后的状态
     */
    private void setAttention() {
        // Switches the button to its followed look: followed label, grey text and a grey outline.
        tvAttention.setText("已关注");
        tvAttention.setTextColor(getResources().getColor(R.color.gray_66));
        // The cast needs the button background to be a GradientDrawable; the stroke width is 2
        // scaled by AutoUtils against the screen width.
        GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.gray_66));
    }

    /**
     * 点击取消关注完成之后的状态
     */
    private void setCancelAttention() {
        // Restores the follow label with rose-coloured text and outline, the counterpart of
        // setAttention.
        tvAttention.setText("关注");
        tvAttention.setTextColor(getResources().getColor(R.color.roseo));
        GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.roseo));
    }
}
