/*
 * Shows a paged, pull-to-refresh list of completed dianping tasks fetched from
 * DianpingTaskModel.successList. onViewCreated builds the list and its listeners, then starts the
 * first load. loadData serves four callers: the initial load, pull-to-refresh and retry pass
 * cursor 0, while load-more passes the stored cursor. The cursor from each response is kept in
 * mCursor until the next request. onChangeData and onError move the MultiStateView between its
 * loading, content, empty and error states, and they end the refresh and load-more indicators.
 */
package me.eldelor.app.ui.view.dianping;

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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.common.adapter.recycleradapter.DianpingAdviserSuccessQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.profile.AdvisorFragment;
import me.eldelor.app.ui.view.profile.UserFragment;

import rx.Subscriber;
import rx.functions.Func1;

public class DianpingAdvisetSuccessFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {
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
    private DianpingAdviserSuccessQuickAdapter mAdapter;
    /**
     * Holds the next-page cursor from the most recent response and starts at 0. It is overwritten
     * inside loadData's map step on both refresh and load-more responses.
     */
    private int mCursor;
    /**
     * The same list instance is given to the adapter when it is built, so it starts as the
     * adapter's backing data.
     */
    private List<DianpingTask> mDianpingList = new ArrayList<>();

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_common_toolbar_refresh_multistateview;
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.complete_dianping_title);
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        // The loading state stays visible until onChangeData or onError replaces it.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void initView() {
        ivEmpty.setImageResource(R.drawable.ic_empty_dianping);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(10)).colorResId(R.color.line).build());
        // The adapter receives the shared list and the current user's info read through the base
        // class's realm.
        mAdapter = new DianpingAdviserSuccessQuickAdapter(mDianpingList, UserService.getInstance().getUserInfo(realm));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        mAdapter.setOnLoadMoreListener(this);
        // Clicks are routed by the id of the child view that was tapped, and the item comes from
        // the adapter at that position. Ids not listed in the switch do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DianpingTask item = mAdapter.getItem(position);
                FragmentArgs args = new FragmentArgs();
                switch (view.getId()) {
                    case R.id.tv_share_userNick:
                    case R.id.sdv_avatar:
                        args.add("user", item.getPublisher());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.layout_desc:
                        args.add("taskId", CheckNullUtils.isEmpty(item.getId()));
                        args.add("type", 0);
                        navigator.navigateToFragment(getContext(), DianpingResultDetailModelFragment.class, args);
                        break;
                    case R.id.tv_adviser:
                        args.add("user", item.getAdviser());
                        navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        mAdapter.setRichTextClick(new DianpingAdviserSuccessQuickAdapter.RichTextListener() {
            @Override
            public void onRichTextClick(DianpingTask result) {
                FragmentArgs args = new FragmentArgs();
                args.add("user", result.getAdviser());
                navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
            }
        });
    }

    private void loadData(final boolean isrefresh) {
        // A refresh always starts from cursor 0, and load-more continues from mCursor. For
        // example, a first load with cursor 0 that returns nextCursor 20 sets mCursor to 20, so
        // the next load-more requests cursor 20.
        mDianpingTaskModel.successList(isrefresh ? 0 : mCursor)
                .map(new Func1<JsonResponse<CursorPage<List<DianpingTask>>>, List<DianpingTask>>() {
                    @Override
                    public List<DianpingTask> call(JsonResponse<CursorPage<List<DianpingTask>>> data) {
                        // The response's cursor is narrowed to int by the cast. A value of -1
                        // passes through unchanged and stops onLoadMoreRequested from loading
                        // further pages.
                        mCursor = (int) data.getData().getNextCursor();
                        return data.getData().getData();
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
                        // On failure the refresh indicator is always ended. Load-more is marked
                        // failed only for load-more requests. The error state appears only when
                        // the adapter holds no items, so a failed later page keeps the existing
                        // rows visible.
                        mRefreshView.refreshComplete();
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

    private void onChangeData(boolean isrefresh, List<DianpingTask> data) {
        // Content is set first. An empty refresh result then overrides it with the empty state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            // On an empty refresh, setNewData is not called, so the adapter's existing items are
            // left as they were behind the empty state.
            if (data.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            // Load-more appends the page and ends the load-more indicator, even when the page is
            // empty. Further pages stop only once mCursor becomes -1.
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // Runs on every success path, whether the request was a refresh or a load-more.
        mRefreshView.refreshComplete();
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        // Finishes the whole hosting activity rather than only removing this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Retry resets the view to loading and reloads from cursor 0, which is the same path as
        // the first load.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1 means there are no more pages
        if (mCursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the recycler view's queue, so it runs after the current
            // load-more callback has returned rather than inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }
}
