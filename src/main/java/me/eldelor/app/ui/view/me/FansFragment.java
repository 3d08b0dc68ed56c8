/*
 * Shows a paged list of a user's fans, with pull-to-refresh, load-more paging, a follow or
 * unfollow button on each row, and avatar taps that open a profile. onViewCreated sets up the list
 * and listeners and starts the first load. loadData fetches a page from FriendshipModel by cursor
 * and passes it to onChangeData, which replaces or appends rows and switches the MultiStateView
 * between content, empty and error. The cursor field is shared between loadData and
 * onLoadMoreRequested: each response stores the next cursor, and -1 stops paging. Follow responses
 * change the tapped User in place and redraw only its row.
 */
package me.eldelor.app.ui.view.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.FansQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class FansFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.multistateview) MultiStateView multiStateView;
    @Bind(R.id.refresh) PtrFrameLayout refreshView;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.iv_empty) ImageView ivEmpty;

    private List<User> list = new ArrayList<>();
    /**
     * Next-page cursor, written by every successful load; a refresh always requests 0, and a
     * stored -1 makes onLoadMoreRequested end paging.
     */
    private long cursor;
    private FansQuickAdapter mAdapter;
    /**
     * Whose fans are listed; stays 0 when the fragment has no arguments, and is sent with every
     * request.
     */
    private long mUserUid;

    @Inject
    FriendshipModel mFriendshipModel;

    @Override protected int inflateContentView() {
        return R.layout.fragment_common_toolbar_refresh_multistateview;
    }

    @Override protected String getTitle() {
        return getString(R.string.me_fans);
    }

    @Override protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mUserUid = getArguments().getLong("userId");
        }

        ivEmpty.setImageResource(R.drawable.ic_empty_fans);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        mAdapter = new FansQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, int position) {
                // The item is read from the adapter at tap time, and this same User object is
                // later changed by the follow and unfollow response handlers.
                final User user = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_attention:
                        // The branch depends on CheckNullUtils.isEmpty applied to the two-way
                        // follow flag; the response handlers set that flag to true after a follow
                        // and false after an unfollow.
                        if(CheckNullUtils.isEmpty(user.getIsTwoFollow())){// 取消关注
                            cancelAttention(user, position);
                        }else{    // 关注
                            AttentUser(user, position);
                        }

                        break;
                    case R.id.sdv_avatar:
                        FragmentArgs args = new FragmentArgs();
                        // The cast requires User to implement Serializable; UserFragment gets the
                        // row's User under the key "user".
                        args.add("user", (Serializable) mAdapter.getItem(position));
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    default:
                        break;
                }
            }
        });

        // Pull-to-refresh always reloads from cursor 0; both the success and error paths call
        // refreshComplete to stop the indicator.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * With isrefresh true it asks for cursor 0 and replaces the rows; otherwise it continues from
     * the stored cursor and appends. The map step stores the next cursor before the list reaches
     * the subscriber, and bindToLifecycle ends the stream with the fragment's lifecycle.
     */
    private void loadData(final boolean isrefresh) {
        long requestCursor = isrefresh ? 0 : cursor;
        mFriendshipModel.loadFanList(mUserUid, requestCursor)
                .map(new Func1<CursorPage<List<User>>, List<User>>() {
                    @Override public List<User> call(CursorPage<List<User>> data) {
                        // For example, a page whose next cursor is 40 makes the next load-more
                        // request ask for 40; a next cursor of -1 ends paging.
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<User>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<User>>())
                .subscribe(new Action1<List<User>>() {
                    @Override public void call(List<User> data) {
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        // The error view replaces the list only when no rows are shown; rows
                        // already loaded stay visible and the toast reports the failure.
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        RxBus.get().post(new AccountStateChangeEvent(1, throwable));
                    }
                });
    }

    /**
     * The view state is set to content first and overwritten with empty only when a refresh
     * returns no rows; setNewData runs only for a non-empty refresh. An appended page is added
     * even when empty, and the load-more footer is completed.
     */
    private void onChangeData(boolean isrefresh, List<User> data) {

        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }else{
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }

        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry) public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @OnClick(R.id.toolbar_back) public void toolbarBack() {
        getActivity().finish();
    }

    /**
     * The adapter calls this when the list is scrolled to its end. A stored cursor of -1 ends
     * paging instead of sending a request, and loadMoreEnd is posted so the adapter change runs
     * after this callback returns.
     */
    @Override public void onLoadMoreRequested() {
        if (cursor != -1) {
            loadData(false);
        } else {
            recyclerView.post(new Runnable() {
                @Override public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

    /**
     * 关注用户
     */
    private void AttentUser(final User user, final int position) {
        ((FriendshipApi) mFriendshipModel.getService())
                .create(user.getUid())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(JsonResponse data) {

                        onChangeUser(data, user, position);
                    }
                });
    }

    /**
     * On success, codes 1 and 2 both mark the user as two-way followed and redraw its row, but
     * only code 2 also raises the follower count. Code 0 only shows its toast, and other codes do
     * nothing. An unsuccessful response shows the server's message.
     */
    private void onChangeUser(JsonResponse data, User user, int position){
        if(data.getSuccess()){
            switch (data.getCode()) {
                case 0: //已关注
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));
                    break;
                case 1:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                    user.setIsTwoFollow(true);
                    notifyUserChanged(user);
                    break;
                case 2:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                    user.setIsTwoFollow(true);
                    // The new count is the helper's result for the current count plus one; for
                    // example, a result of 7 stores 8.
                    user.setFollowersQty(
                            CheckNullUtils.isEmpty(user.getFollowersQty()) + 1);
                    notifyUserChanged(user);
                    break;
                default:
                    break;
            }
        }else{
            ToastUtil.show(getContext(), data.getMessage());
        }
    }

    /**
     * Finds the row with indexOf, which uses User's equals, rather than the tap position, because
     * a refresh can replace the list while a request is in flight; nothing is redrawn when the
     * user is no longer listed.
     */
    private void notifyUserChanged(User user) {
        int index = mAdapter.getData().indexOf(user);
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Sends the unfollow through FriendshipApi.destroy for the user's uid; the cast needs
     * getService to return a FriendshipApi.
     */
    private void cancelAttention(final User user, final int position) {
        ((FriendshipApi) mFriendshipModel.getService())
                .destroy(user.getUid())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(JsonResponse data) {
                        onChangeCancelUser(data, user, position);
                    }
                });
    }

    /**
     * Handles unfollow responses the same way as onChangeUser: codes 1 and 2 clear the two-way
     * flag and redraw the row, code 2 also lowers the follower count by one, and failure shows the
     * server's message.
     */
    private void onChangeCancelUser(JsonResponse data, User user, int position){
        if(data.getSuccess()){
            switch (data.getCode()) {
                case 0: //已关注
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));

                    break;
                case 1:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.fans_cancle_attention));
                    user.setIsTwoFollow(false);
                    notifyUserChanged(user);
                    break;
                case 2:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.fans_cancle_attention));
                    user.setIsTwoFollow(false);
                    user.setFollowersQty(
                            CheckNullUtils.isEmpty(user.getFollowersQty()) - 1);
                    notifyUserChanged(user);
                    break;
                default:
                    break;
            }
        }else{
            ToastUtil.show(getContext(), data.getMessage());
        }
    }
}
