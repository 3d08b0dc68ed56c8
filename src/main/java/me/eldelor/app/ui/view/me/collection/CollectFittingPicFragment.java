/*
 * Shows a paged, pull-to-refresh list of CollectFittingPic entries from CollectionModel inside a
 * MultiStateView that switches between loading, content, empty and error. onViewCreated sets up
 * the RecyclerView and listeners and then calls loadData(true). Pull-to-refresh and retry also
 * call loadData(true), while the adapter's load-more callback calls loadData(false) until the next
 * cursor is -1. Each response first updates mCursor, then onChangeData either replaces mList or
 * appends to the adapter, with every picture expanded into two rows by PackageData.
 */
package me.eldelor.app.ui.view.me.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.CollectFittingPic;
import me.eldelor.app.common.adapter.recycleradapter.CollectPicMultiQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.entity.CollectPicHeaderItem;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 收藏试戴图片
 */

public class CollectFittingPicFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.multistateview)
    MultiStateView mMultiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Inject
    CollectionModel mCollectionModel;

    /**
     * Next cursor from the latest response, starting at 0; -1 stops further load-more requests.
     */
    private long mCursor;

    private CollectPicMultiQuickAdapter<CollectPicHeaderItem<CollectFittingPic>> mAdapter;

    /**
     * Backing list handed to the adapter and refilled in place on each non-empty refresh.
     */
    List<CollectPicHeaderItem<CollectFittingPic>> mList = new ArrayList<CollectPicHeaderItem<CollectFittingPic> >();


    @Override
    protected void injectorPresenter() {
        // Fills the @Inject field mCollectionModel through the api component.
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivEmpty.setImageResource(R.drawable.ic_empty_collect_fittingpic);
        initView();
        initListener();

        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);

        // Builder is given 1, the same value PackageData gives the first item of each pair.
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .create());

        // navigator comes from the base fragment and is passed to the adapter together with the
        // shared mList.
        mAdapter = new CollectPicMultiQuickAdapter<>(mList, navigator);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        // The adapter calls onLoadMoreRequested when the list end is reached.
        mAdapter.setOnLoadMoreListener(this);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from cursor 0.
                loadData(true);
            }
        });
    }

    private void loadData(final boolean isrefresh) {
        // A refresh always asks from 0; otherwise the stored cursor is multiplied by 10, so a next
        // cursor of 3 sends 30.
        long cusor = isrefresh ? 0:mCursor * 10L;
        mCollectionModel.loadcollectPicList(cusor)
                .map(new Func1<CursorPage<List<CollectFittingPic>>, List<CollectFittingPic>>() {
                    @Override
                    public List<CollectFittingPic> call(CursorPage<List<CollectFittingPic>> listCursorPage) {
                        // mCursor changes in the map step, before onNext runs, so the next
                        // load-more check already sees this page's cursor.
                        mCursor = listCursorPage.getNextCursor();
                        return listCursorPage.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<CollectFittingPic>>())
                .subscribe(new Subscriber<List<CollectFittingPic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, on a first load, a refresh or a load-more, switches the
                        // whole screen to the error view, where the retry button lives.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(List<CollectFittingPic> data) {
                        onChangeData(isrefresh,data);

                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<CollectFittingPic> data) {
        // Content is shown first; an empty refresh then overrides it with the empty view.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        Logger.d("=======data"+data);
        if(isrefresh)
        {
           // On an empty refresh the old rows stay in mList and the adapter; only the state view
           // changes.
           if(data.size()<=0)
           {
               mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
           }
           else
           {
               // Clearing and refilling the same list keeps mList and the adapter's data as one
               // object.
               mList.clear();
               PackageData(data, mList);
               mAdapter.setNewData(mList);
           }
        }
        else
        {
            // Load-more pages go into a fresh list so addData appends them without touching the
            // existing rows.
            List<CollectPicHeaderItem<CollectFittingPic>> moreList = new ArrayList<CollectPicHeaderItem<CollectFittingPic> >();
            PackageData(data, moreList);
            mAdapter.addData(moreList);
            // Tells the adapter this page is done so it can ask for the next one.
            mAdapter.loadMoreComplete();
        }
        // Ends the pull-to-refresh indicator on both branches.
        mRefreshView.refreshComplete();
    }

    /**
     * 因为我们每一组数据都有上下两个ITEM,所以从网络上请求到的数据要把他添加两组到LIST里
     * @param data
     * @param target
     */
    private void PackageData(List<CollectFittingPic> data, List<CollectPicHeaderItem<CollectFittingPic>> target)
    {
        // Each picture becomes two rows that wrap the same object, type 1 then type 2, so 5
        // pictures give 10 rows; the row count is always twice the picture count.
        for(CollectFittingPic fittingPicSet :data)
        {
            CollectPicHeaderItem<CollectFittingPic> mItem = new CollectPicHeaderItem<CollectFittingPic>(fittingPicSet,1);
            target.add(mItem);
            CollectPicHeaderItem<CollectFittingPic> mItem2 = new CollectPicHeaderItem<CollectFittingPic>(fittingPicSet,2);
            target.add(mItem2);
        }
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Shows the loading view again before a fresh first-page request.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // -1 marks the last page, so no request is made.
        if(mCursor!=-1) {
            loadData(false);
        }
        else
        {
            // loadMoreEnd is posted to the RecyclerView's queue, so it runs after this callback
            // returns instead of inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });

        }
    }
}
