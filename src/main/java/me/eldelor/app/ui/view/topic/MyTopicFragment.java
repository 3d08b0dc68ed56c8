/*
 * Shows a paged, pull-to-refresh list of topics loaded through TopicModel.loadMyTopic, and opens a
 * detail page for a tapped row. onViewCreated wires the list, header, tap handler and refresh
 * handler, then starts the first load. Every load goes through loadData, which records the next
 * cursor in mCursor and, on success, hands the page to onChangeData. A refresh asks from cursor 0
 * and replaces the rows, while the adapter's load-more callback asks from mCursor and appends,
 * until mCursor is -1. A MultiStateView switches between loading, content, empty and error around
 * these loads.
 */
package me.eldelor.app.ui.view.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.recycleradapter.SubscribeTopicQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 我的订阅话题
 */
public class MyTopicFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Filled by getApiComponent().inject(this) in injectorPresenter, so it stays null until that
     * has run.
     */
    @Inject
    TopicModel mTopicModel;

    private List<Topic> list = new ArrayList<>();
    private SubscribeTopicQuickAdapter mAdapter;
    /**
     * Cursor for the next page, overwritten by every successful load; -1 means no further pages in
     * onLoadMoreRequested. Example: a page whose next cursor is 20 makes the next load-more
     * request start at 20.
     */
    private int mCursor;
    @Nullable
    private View recyclerViewHeader;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return "我的话题";
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_common_toolbar_refresh_multistateview_no_margin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEmpty.setImageResource(R.drawable.ic_empty_subscribe_topic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        mAdapter = new SubscribeTopicQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        addHeader();
        // A child click in any row opens TopicDetialsFragment, with that row's topic id passed as
        // the "topicId" argument.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                args.add("topicId", (mAdapter.getItem(position)).getId());
                navigator.navigateToFragment(getContext(), TopicDetialsFragment.class, args);
            }
        });
        refreshView.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // The loading state is shown before the first request, so the screen is never blank while
        // it runs.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void addHeader() {
        recyclerViewHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_subscribe_topic, recyclerView, false);
        mAdapter.addHeaderView(recyclerViewHeader);
    }

    private void loadData(final boolean isrefresh) {
        // A refresh always asks from cursor 0 whatever mCursor holds; load-more continues from the
        // cursor the previous page stored.
        mTopicModel.loadMyTopic(isrefresh ? 0 : mCursor)
                .map(new Func1<CursorPage<List<Topic>>, List<Topic>>() {
                    @Override
                    public List<Topic> call(CursorPage<List<Topic>> data) {
                        // The next cursor is narrowed to an int and saved inside map, before the
                        // page reaches onChangeData.
                        mCursor = (int) data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<Topic>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Topic>>())
                .subscribe(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> data) {
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Any failure stops the refresh indicator; a failed load-more also marks
                        // the adapter's load-more footer as failed.
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        // The error screen is shown only when the adapter holds no rows; with rows
                        // already loaded, they stay visible.
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<Topic> data) {
        // Content is set first and then replaced by the empty state when a refresh returns no
        // topics.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            // On an empty refresh the adapter is left unchanged; only the view state switches to
            // empty.
            if (data.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            // A load-more page is appended, and loadMoreComplete resets the footer so the next
            // scroll to the end can request again.
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // While mCursor is not -1 another page is requested. Otherwise loadMoreEnd is posted to
        // the RecyclerView, so it runs after this callback returns rather than while the adapter
        // is still inside its load-more call.
        if (mCursor != -1) {
            loadData(false);
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }
}
