/*
 * Lists tasks that a user can take on and lets the user accept one. onViewCreated picks the user,
 * sets up the list, pull-to-refresh and row clicks, and then starts the first load. loadData pages
 * through the model with mCursor, and onChangeData and the error path switch the MultiStateView
 * between loading, content, empty and error. requestDeal sends an accept request and opens
 * DianpingDealFragment when it succeeds. mCursor is shared state: each page response overwrites
 * it, and a value of -1 stops further paging.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.DianpingTaskApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.DianpingAcceptQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.profile.UserFragment;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 点评棒-接单
 */
public class DianpingAcceptFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    DianpingTaskModel mDianpingTaskModel;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;
    @Bind(R.id.multistateview)
    MultiStateView mMultiStateView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * The adapter is given this list when it is created, and later changes go through the
     * adapter's setNewData and addData.
     */
    private List<DianpingTask> mDianpingList = new ArrayList<>();
    private DianpingAcceptQuickAdapter mAdapter;
    /**
     * Holds the cursor for the next page, taken from each response's nextCursor and cast to int;
     * onLoadMoreRequested treats -1 as the end of the data.
     */
    private int mCursor;
    /**
     * The user passed to the detail screen: the 'user' argument when one is given, otherwise the
     * logged-in user from Realm.
     */
    private User mUser;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_toolbar_refresh_multistateview;
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.acccept_dianping_title);
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivEmpty.setImageResource(R.drawable.ic_empty_dianping);

        // An explicit 'user' argument wins. Otherwise the Realm query takes the first user with
        // isLogin true, and findFirst yields null if no such user exists.
        if (getArguments() != null && getArguments().getSerializable("user") != null) {
            mUser = (User) getArguments().getSerializable("user");
        } else {
            // 获取当前登录用户
            mUser = realm.where(User.class)
                    .equalTo("isLogin", true).findFirst();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(10))
                .colorResId(R.color.line)
                .build());
        mAdapter = new DianpingAcceptQuickAdapter(mDianpingList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        // Handles taps inside a row. The avatar or publisher name opens that publisher's profile.
        // The description area opens the detail screen with both the task and mUser. The first
        // right button sends an accept request for the id of the tapped row's task.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final FragmentArgs args = new FragmentArgs();
                final DianpingTask item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.sdv_avatar:
                    case R.id.tv_publisher_name:
                        args.add("user", item.getPublisher());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.layout_desc:
                        args.add("publish_detail", item);
                        args.add("user", mUser);
                        navigator.navigateToFragment(getContext(), PublishDetailFragment.class, args);
                        break;
                    case R.id.btn_right_first:
                        requestDeal(CheckNullUtils.isEmpty(mAdapter.getItem(position).getId()));
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        // Pulling down reloads from the first page and replaces the list.
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // Shows the loading state until the first response switches the view to content, empty or
        // error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * With isrefresh true the request starts at cursor 0 and the list is replaced; with false it
     * continues from mCursor and the rows are appended. For example, a first load asks for 0 and
     * gets nextCursor 20, so mCursor becomes 20 and the next load-more asks for 20.
     */
    private void loadData(final boolean isrefresh) {
        mDianpingTaskModel.dianpingAccept(isrefresh ? 0 : mCursor)
                .map(new Func1<CursorPage<List<DianpingTask>>, List<DianpingTask>>() {
                    @Override
                    public List<DianpingTask> call(CursorPage<List<DianpingTask>> data) {
                        // The cursor is stored as each page passes through map, before
                        // onChangeData gets the rows.
                        mCursor = (int) data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<DianpingTask>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<DianpingTask>>())
                .subscribe(new Subscriber<List<DianpingTask>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped in every case. Load-more is marked failed
                        // only for paging loads. The error view replaces the list only when the
                        // adapter holds no rows, so a failed refresh keeps the rows already shown.
                        mRefreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (mAdapter.getData().size() == 0) {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(List<DianpingTask> data) {
                        onChangeData(isrefresh, data);
                    }
                });
    }

    /**
     * A refresh that returns no rows shows the empty state and leaves the adapter's old data in
     * place, while a non-empty refresh replaces the data. A paging load appends its rows and ends
     * the load-more spinner, even when the page is empty.
     */
    private void onChangeData(boolean isrefresh, List<DianpingTask> data) {
        // The content state is set first so that the empty-refresh branch below can override it.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        mRefreshView.refreshComplete();
    }

    /**
     * Back finishes the host activity; the issue button shows an alert with an explanatory notice
     * and one dismiss button.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                mActivity.finish();
                break;
            case R.id.toolbar_issue:
                View contentView = View.inflate(getContext(), R.layout.alertview_item_waittig_deal, null);
                TextView tvContentView = (TextView) contentView.findViewById(R.id.tv_notice1);
                tvContentView.setText(R.string.accept_dianping_notice1);
                new AlertView.Builder().setContext(getContext())
                        .setDestructive(getString(R.string.already_known))
                        .setStyle(AlertView.Style.Alert)
                        .build()
                        .addExtView(contentView)
                        .show();
                break;
        }
    }

    /**
     * Starts again from the first page and shows the loading state until the response arrives.
     */
    @OnClick(R.id.retry)
    public void retry() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // When mCursor is -1, no request is sent and the adapter is told that paging has ended.
        // That call is posted to the RecyclerView, so it runs after the current load-more
        // callback.
        if (mCursor != -1) {
            loadData(false);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }

    // 接单
    private void requestDeal(long id) {
        ((DianpingTaskApi) mDianpingTaskModel.getService()).accept(id)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // A success flag shows a toast, opens the handled-tasks screen and
                        // finishes this activity; otherwise the server's message is shown. Any
                        // error in the stream goes to onFailure instead.
                        if (data.getSuccess()) {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.acccept_dianping_accept_success));
                            navigator.navigateToFragment(getContext(), DianpingDealFragment.class, new FragmentArgs());
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows the network-problem toast; requestDeal calls it when the accept request fails.
     */
    public void onFailure() {
        ToastUtil.show(getContext(), mActivity.getString(R.string.acccept_dianping_net_problem));
    }
}
