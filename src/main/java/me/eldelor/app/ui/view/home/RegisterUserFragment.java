/*
 * Shows a list of recently registered users with pull-to-refresh, retry and a follow button on
 * each row. onViewCreated sets up the list, the click and refresh handlers and the current user
 * read from realm, then lazyLoad runs the first loadData exactly once. Each loadData result passes
 * through onChangeData, which adds users to unAttentList according to their isFriend value and
 * whether they are the current user, then hands that list to the adapter. A follow tap goes
 * through supermanAttent, and a response code of 1 removes that user's row. Failed requests show a
 * toast and open login on HTTP 401.
 */
package me.eldelor.app.ui.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.RegisterUserQuickAdapter;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

/**
 * 最新入驻
 */
public class RegisterUserFragment extends LazyFragment {
    /**
     * Set to true only at the end of onViewCreated, so a lazyLoad call made before the views and
     * adapter exist does nothing.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true after the first lazyLoad, and later lazyLoad calls then return early. Refresh
     * and retry call loadData directly and are not blocked by it.
     */
    private boolean adapterHasCreated = false;//adapter是否创建过
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Inject
    UserModel mUserModel;//用户网络请求model类
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;//列表控件
    private RegisterUserQuickAdapter mAdapter;//列表适配器
    /**
     * First User stored in realm, read once in onViewCreated. When it is null, onChangeData skips
     * the self check and keeps every user that passes the isFriend test.
     */
    private User mUser;
    @Inject
    FriendshipModel mFriendshipModel;
    /**
     * Empty list the adapter starts with, before onChangeData passes in unAttentList.
     */
    private List<User> list = new ArrayList<>();
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;//返回键的视图
    @Bind(R.id.refresh)
    PtrClassicFrameLayout refreshView;
    /**
     * Collects the users kept by onChangeData across loads. Only the pull-to-refresh handler
     * clears it, so an initial load or a retry adds onto whatever it already holds.
     */
    private List<User> unAttentList = new ArrayList<>();

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        // Fills mUserModel and mFriendshipModel, which loadData and supermanAttent dereference.
        // Those calls need this injection to have run first.
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_common_toolbar_refresh_multistateview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarBack.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        mAdapter = new RegisterUserQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);

        // Only the follow button and the avatar react. The follow button sends a not-logged-in
        // user to login, and the avatar opens UserFragment with the row's User passed under the
        // key "user".
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_attention) {
                    if (!((BaseActivity) getActivity()).isLogin()) {
                        navigator.navigateToLogin();
                    } else {
                        // The position is taken at click time. onChangeUser later removes this
                        // user's row at its current position.
                        supermanAttent(mAdapter.getItem(position), position);
                    }
                } else if (view.getId() == R.id.sdv_avatar) {
                    FragmentArgs args = new FragmentArgs();
                    args.add("user", mAdapter.getItem(position));
                    navigator.navigateToFragment(getContext(), UserFragment.class, args);
                }
            }
        });
        // The first stored User is taken as the current user and used only in onChangeData to keep
        // that user out of the list.
        mUser = realm.where(User.class).findFirst();
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新,清空未关注列表
                unAttentList.clear();
                // Redraws the list right after the clear, before the new request returns.
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        // The loading state stays until onChangeData or the error handler replaces it. A 401
        // response leaves it in place, because that path only opens login.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        isPrepared = true;
        // Called after isPrepared becomes true. Calling it before that assignment would return
        // early and load nothing.
        lazyLoad();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.registeruser_title);
    }

    @Override
    protected void lazyLoad() {
        // Example: the call from onViewCreated sees isPrepared true and adapterHasCreated false,
        // so it loads and sets the flag. Any later call returns at this line.
        if (!isPrepared || adapterHasCreated) {//已经加载一次了就不加载了
            return;
        }
        loadData();
        adapterHasCreated = true;
    }

    /**
     * Requests the registered-user list and turns the response into a List<User>. Data goes to
     * onChangeData. Failures go to the second action, which always stops the refresh indicator and
     * shows a toast.
     */
    private void loadData() {
        ((UserApi) (mUserModel.getService())).getRegisterUser()
                .flatMap(new DataFunc<List<User>>())
                .compose(this.<List<User>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<User>>())
                .subscribe(new Action1<List<User>>() {
                    @Override
                    public void call(List<User> data) {
                        onChangeData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshView.refreshComplete();
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        if (throwable instanceof HttpException) {
                            // A 401 sends the user to login and leaves the view state as it is.
                            if (401 == ((HttpException) throwable).code()) {
                                navigator.navigateToLogin();
                            } else {
                                // Other HTTP errors show the error page only when nothing is
                                // listed yet. Errors that are not HTTP errors do the same.
                                if (mAdapter.getData().size() == 0) {
                                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                            }

                        } else if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * Example: a response of A with a non-empty isFriend, B with an empty isFriend, and C with the
     * current user's uid adds only A to unAttentList. An empty response shows the empty state and
     * leaves the adapter's previous rows untouched. A non-empty response that filters down to
     * nothing gives the adapter no rows, yet stays in the content state.
     */
    private void onChangeData(List<User> data) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (data.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            //获取该List中未关注
            for (User user : data) {
                if (!CheckNullUtils.isEmpty(user.getIsFriend())) {
                    //未关注
                    if (mUser == null || !mUser.getUid().equals(user.getUid())) {
                        unAttentList.add(user);
                    }
                }
            }
            mAdapter.setNewData(unAttentList);
        }
        // Stops the pull-to-refresh indicator on both the empty and the non-empty path.
        refreshView.refreshComplete();
    }

    /**
     * Puts the loading state back and fetches again. It does not clear unAttentList, so new users
     * are added after any it already holds.
     */
    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData();
    }

    /**
     * Sends the follow request for one user. A failure shows a toast, and the row stays.
     */
    private void supermanAttent(final User user, final int position) {
        ((FriendshipApi) mFriendshipModel.getService()).create(user.getUid())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        // The row index is looked up again when the response arrives, because the
                        // rows may have shifted while the request was in flight. The position
                        // parameter is not used. indexOf gives -1 when the user is no longer in
                        // the adapter's data, and onChangeUser then removes nothing.
                        onChangeUser(data, mAdapter.getData().indexOf(user));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        // Only a 401 leads anywhere. Every other failure just leaves the toast.
                        if (throwable instanceof HttpException
                                && 401 == ((HttpException) throwable).code()) {
                            navigator.navigateToLogin();
                        }
                    }
                });
    }

    /**
     * A code of 1 removes the row at the given index. Any other code, or a negative index, leaves
     * the list unchanged.
     */
    private void onChangeUser(JsonResponse data, int position) {
        switch (data.getCode()) {
            case 1:
                //关注成功
                if (position >= 0) {
                    mAdapter.remove(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finishes the hosting activity rather than popping only this fragment.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
