/*
 * Shows a paged list of users that match the host activity's search title text. Each row can open
 * that user's profile or follow or unfollow them. Paging works as in the shop search: loadData
 * fetches a page from the cursor, stores the next cursor in mCursor, and onChangeUserData replaces
 * or appends rows while the multi-state view switches screens. Row taps are routed by the id of
 * the tapped child view. Each follow or unfollow response is handled by its result code and
 * updates the tapped row in place.
 */
package me.eldelor.app.ui.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.UserQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.profile.UserFragment;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * Description : 用户搜索
 */
public class SearchUserFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multistateview)
    MultiStateView mMultistateview;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Inject
    UserModel mUserModel;
    @Inject
    FriendshipModel mFriendshipModel;
    private UserQuickAdapter mAdapter;
    /**
     * Cursor for the next page, taken from the last response. A fresh search starts at 0; a value
     * of -1 means there are no more pages.
     */
    private long mCursor;
    /**
     * Search text, read once when the view is created. It stays null if no activity is attached at
     * that point.
     */
    private String mName;

    /**
     * Fills mUserModel and mFriendshipModel. Both searching and the follow calls read these
     * fields, so this must run first.
     */
    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            mName = ((TextView) getActivity().findViewById(R.id.search_title)).getText().toString().trim();
        }

        ivEmpty.setImageResource(R.drawable.ic_empty_search_user);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(1))
                .colorResId(R.color.line)
                .build());
        // The list starts empty, so the size-0 check in onError shows the error screen until the
        // first page has arrived.
        mAdapter = new UserQuickAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's user is read once here and handed to the follow calls, which keep it
                // until their response arrives.
                final User user = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_name:
                    case R.id.sdv_avatar:
                        // Profiles open only for a logged-in user; otherwise a toast is shown and
                        // no navigation happens.
                        if (!UserService.getInstance().isLogin()) {
                            ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                        } else {
                            FragmentArgs args = new FragmentArgs();
                            // The whole User object is passed to UserFragment under the key
                            // "user".
                            args.add("user", user);
                            navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        }
                        break;
                    case R.id.btn_attention:
                        // The button toggles. When CheckNullUtils.isEmpty on the row's friend flag
                        // returns true, the user is unfollowed; otherwise they are followed. Taps
                        // on other child views match no case and do nothing.
                        if (CheckNullUtils.isEmpty((mAdapter.getItem(position)).getIsFriend())) {
                            cancelAttention(user, position);
                        } else {
                            AttentUser(user, position);
                        }
                        break;
                }


            }
        });
        loadData(true);
    }


    /**
     * 关注别人Api
     */
    private void AttentUser(final User user, final int position) {
        ((FriendshipApi) mFriendshipModel.getService())
                .create(user.getUid())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // The response goes to onChangeUser along with the user and the row position
                    // captured at tap time.
                    @Override
                    public void onNext(JsonResponse data) {
                        onChangeUser(data, user, position);
                    }
                });
    }

    /**
     * 关注别人返回数据
     */
    private void onChangeUser(JsonResponse data, User user, int position) {
        // A response changes nothing unless it reports success. Its code then picks the outcome: 0
        // only shows the already-followed toast, 1 marks the row as followed, and 2 also raises
        // its follower count. Any other code does nothing.
        if (data.getSuccess()) {
            switch (data.getCode()) {
                case 0:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));
                    break;
                case 1:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                    // The item is changed in place and then redrawn. Because the position was
                    // fixed at tap time, the row updated is whichever item sits there when the
                    // response arrives.
                    mAdapter.getItem(position).setIsFriend(true);
                    mAdapter.notifyItemChanged(position);
                    break;
                case 2:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                    mAdapter.getItem(position).setIsFriend(true);
                    // The new count is one more than what CheckNullUtils.isEmpty returns for the
                    // old count; if that call returns 7, the row shows 8.
                    mAdapter.getItem(position).setFollowersQty(CheckNullUtils.isEmpty(user.getFollowersQty()) + 1);
                    mAdapter.notifyItemChanged(position);
                    break;
            }

        } else {
            // On failure the server's message is shown as a toast, and the row is left unchanged.
            ToastUtil.show(getContext(), data.getMessage());
        }
    }


    /**
     * 取消关注
     */
    private void cancelAttention(final User user, final int position) {
        ((FriendshipApi) mFriendshipModel.getService()).destroy(user.getUid())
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
                        // Unfollow responses go to onChangeCancelUser with the same user and
                        // position.
                        onChangeCancelUser(data, user, position);
                    }
                });


    }

    /**
     * 取消关注用户返回的数据
     */
    private void onChangeCancelUser(JsonResponse data, User user, int position) {
        // Mirrors onChangeUser. Code 0 shows the already-unfollowed toast, 1 clears the friend
        // flag, and 2 also lowers the follower count by one. Other codes and failed responses
        // leave the row as it is.
        if (data.getSuccess()) {
            switch (data.getCode()) {
                case 0:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_cancel_attent));
                    break;
                case 1:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
                    mAdapter.getItem(position).setIsFriend(false);
                    mAdapter.notifyItemChanged(position);
                    break;
                case 2:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
                    mAdapter.getItem(position).setIsFriend(false);
                    // The new count is one less than what CheckNullUtils.isEmpty returns for the
                    // old count; if that call returns 7, the row shows 6.
                    mAdapter.getItem(position).setFollowersQty(CheckNullUtils.isEmpty(user.getFollowersQty()) - 1);
                    mAdapter.notifyItemChanged(position);
                    break;
            }

        } else {
            ToastUtil.show(getContext(), data.getMessage());
        }
    }

    /**
     * When isClickSearch is true, the search restarts from cursor 0 and replaces the list; when
     * false, it continues from mCursor and appends. userSearch yields the page itself, so the map
     * reads the cursor and rows directly from it.
     */
    private void loadData(final boolean isClickSearch) {
        long cursor = isClickSearch ? 0 : mCursor;
        mUserModel.userSearch(cursor, mName)
                .map(new Func1<CursorPage<List<User>>, List<User>>() {
                    @Override
                    public List<User> call(CursorPage<List<User>> page) {
                        // The cursor is stored before onNext runs, so the next onLoadMoreRequested
                        // already sees it.
                        mCursor = page.getNextCursor();
                        return page.getData();

                    }
                })
                .compose(this.<List<User>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error screen is shown only while the list is empty; rows already on
                        // screen stay visible.
                        if (mAdapter.getData().size() == 0) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);//错误页面
                        }
                        // Only a load-more call marks the footer as failed, which allows that page
                        // to be retried.
                        if (!isClickSearch) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(List<User> data) {
                        onChangeUserData(isClickSearch, data);
                    }
                });


    }

    /**
     * The content state is set first and then switched to empty when a fresh search returns
     * nothing. For example, 0 users shows the empty screen, while 4 users replace the list. A
     * next-page call appends its rows and ends the loading footer.
     */
    private void onChangeUserData(boolean isClickSearch, List<User> data) {
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);//内容页面
        if (isClickSearch) {
            if (data.size() == 0) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);//空视图
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Shows the loading screen, then restarts the search from cursor 0.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);//加载页面
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only -1 ends paging; any other cursor requests the next page.
        if (mCursor != -1) {
            loadData(false);
        } else {
            // Posted so the end-of-list state is set after the adapter's current callback returns.
            // Passing false keeps the end footer visible.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }
}
