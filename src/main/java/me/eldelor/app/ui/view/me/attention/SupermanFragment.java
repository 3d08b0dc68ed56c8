/*
 * Pages through the users that loadSupermanList returns for the uid passed in the "uid" argument,
 * with pull-to-refresh, cursor-based load-more and an unfollow button on each row. onViewCreated
 * injects dependencies and reads the uid before it sets up the list, and the first page then loads
 * once, when the views are ready and the page is visible. Refresh and retry restart at cursor 0,
 * and load-more continues from the stored cursor until that cursor is -1. Every successful page
 * passes through onChangeData, which picks the content or empty view.
 */
package me.eldelor.app.ui.view.me.attention;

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
import me.eldelor.app.common.adapter.recycleradapter.AttentUserQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 说明：喜欢的达人fragment
 */

public class SupermanFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Injected in onViewCreated, so it is null before then; every request below depends on it.
     */
    @Inject
    FriendshipModel mFriendshipModel;

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    private AttentUserQuickAdapter mAdapter;
    /**
     * Becomes true once the views are bound and set up, and lazyLoad refuses to load before that.
     */
    private boolean isPrepared;
    /**
     * Records that the first load has been started, so later lazyLoad calls do nothing.
     */
    private boolean adapterHasCreated;
    /**
     * 0 requests the first page and -1 marks the end; otherwise it holds the next cursor from the
     * latest response.
     */
    private long cursor = 0;
    /**
     * Taken from the "uid" argument and sent with every list request; it is 0 when there are no
     * arguments.
     */
    private long mUserUid;
    private List<User> list = new ArrayList<>();

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens first, before any setup that can reach loadData through lazyLoad.
        getApiComponent().inject(this);
        if (null != getArguments()) {
            mUserUid = getArguments().getLong("uid");
        }

        ivEmpty.setImageResource(R.drawable.ic_empty_attent_user);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));

        mAdapter = new AttentUserQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the avatar opens that user's profile with the whole User object as
                    // an argument; the follow button unfollows. Taps on any other child view do
                    // nothing.
                    case R.id.sdv_avatar:
                        FragmentArgs args = new FragmentArgs();
                        // The cast needs the runtime User to be Serializable; otherwise it throws
                        // ClassCastException.
                        args.add("user", (Serializable) mAdapter.getItem(position));
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.btn_attention:
                        cancelAttention(position);
                        break;
                }
            }
        });

        // Every pull-down reloads from the first page.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Set only after all views are configured, so lazyLoad never starts a request against a
        // half-built screen.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // A page created while hidden returns here, and a later lazyLoad call made while it is
        // visible starts the load.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (adapterHasCreated) {
            return;
        }
        loadData(true);

        // Set once the request starts, so a failed first load is not rerun here; retry and
        // pull-to-refresh cover that.
        adapterHasCreated = true;
    }

    /**
     * 加载喜欢的达人数据
     * @param isrefresh 是否下拉刷新
     */
    private void loadData(final boolean isrefresh) {
        // For example, a refresh sends 0; if the response carries next cursor 15, the following
        // load-more sends 15.
        final long requestCursor = isrefresh ? 0 : cursor;
        mFriendshipModel.loadSupermanList(mUserUid, requestCursor)
                .map(new Func1<CursorPage<List<User>>, List<User>>() {
                    @Override
                    public List<User> call(CursorPage<List<User>> aUser) {
                        // The cursor is stored before the rows reach onChangeData.
                        cursor = aUser.getNextCursor();
                        return aUser.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<User>>())
                .subscribe(new Action1<List<User>>() {
                    @Override
                    public void call(List<User> data) {
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stops the refresh indicator, flags a failed load-more on the adapter,
                        // and shows the error view only when the list is empty, so loaded rows
                        // stay visible.
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (mAdapter.getData().size() == 0)
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        // The failure is also broadcast on RxBus as an AccountStateChangeEvent
                        // with code 1.
                        RxBus.get().post(new AccountStateChangeEvent(1,throwable));
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<User> data) {
        // On a refresh, no rows switch to the empty view and any rows replace the adapter's data.
        // On a load-more, rows are appended, even none, and the footer is reset. The refresh
        // indicator stops in every case.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                //refresh
                mAdapter.setNewData(data);
            }
        } else {
            //loadmore
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // The view binder calls this on retry taps. It shows the loading view and reloads from
        // cursor 0.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * 取消关注
     */
    private void cancelAttention(final int pos) {
        // The User object is captured so that its row can be found again with indexOf when the
        // reply arrives.
        final User user = mAdapter.getItem(pos);
        ((FriendshipApi) mFriendshipModel.getService()).destroy(user.getUid())
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        // Success is read from getSuccess, not from a numeric code. The row is
                        // removed at the current position of the user that was clicked.
                        if (data.getSuccess()) {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.superman_cancle_attent_success));
                            int index = mAdapter.getData().indexOf(user);
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure prints its stack trace and shows a toast, and the row stays
                        // in the list.
                        throwable.printStackTrace();
                        ToastUtil.show(getContext(), mActivity.getString(R.string.me_net_error));
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // When the stored cursor is -1, paging ends and no request is made; any other value,
        // including 0, fetches the next page.
        if (cursor != -1) {
            loadData(false);
        } else {
            // Posting defers loadMoreEnd to a later main-thread pass, outside the adapter callback
            // that requested more.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }


}
