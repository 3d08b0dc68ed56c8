package me.eldelor.app.ui.view.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import me.eldelor.app.common.adapter.recycleradapter.TopicRecommendQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 全部话题: the topics of the city (argument "cityCode"), paged; a row opens the topic.
 */
public class TopicRecommendFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    TopicModel mTopicModel;

    private List<Topic> list = new ArrayList<>();
    private TopicRecommendQuickAdapter mAdapter;
    /**
     * The next page's cursor; -1 once the last page has come.
     */
    private long mCursor;
    private String mCityCode;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return "全部话题";
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_common_toolbar_refresh_multistateview_no_margin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mCityCode = (String) getArguments().getSerializable("cityCode");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        mAdapter = new TopicRecommendQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                args.add("topicId", mAdapter.getItem(position).getId());
                navigator.navigateToFragment(getContext(), TopicDetialsFragment.class, args);
            }
        });
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void loadData(final boolean isrefresh) {
        mTopicModel.allTopic(mCityCode, isrefresh ? 0 : mCursor)
                .map(new Func1<CursorPage<List<Topic>>, List<Topic>>() {
                    @Override
                    public List<Topic> call(CursorPage<List<Topic>> data) {
                        mCursor = data.getNextCursor();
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
                        refreshView.refreshComplete();
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<Topic> data) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data == null || data.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            if (data != null) {
                mAdapter.addData(data);
            }
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if (mCursor != -1) {
            loadData(false);
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }
}
