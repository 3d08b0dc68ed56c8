/*
 * Shows the user's collected outfit pictures as a three-column grid that pages by cursor.
 * onViewCreated sets up the grid and its listeners, then calls loadData(true) to fetch from cursor
 * 0; pull-to-refresh and retry repeat that, and the adapter's load-more callback calls
 * loadData(false) with the stored mCursor. Each response stores the next cursor and hands the page
 * to onChangeData. onChangeData flattens each collection's pictures into mList through
 * PackageData, then either replaces or appends to the adapter data while MultiStateView switches
 * between loading, content, empty and error.
 */
package me.eldelor.app.ui.view.me.collection;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.CollectFittingPic;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.adapter.recycleradapter.CollectPicQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 穿搭图收藏页面
 */
public class CollectPicFragment extends BaseSupportFragment  implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.multistateview)
    MultiStateView mMultiStateView;

    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    CollectionModel mCollectionModel;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    private CollectPicQuickAdapter mAdapter;
    /**
     * Cursor of the next page from the last response; onLoadMoreRequested treats -1 as no further
     * page.
     */
    private long mCursor;
    /**
     * After a refresh this holds every flattened picture; after a load-more it holds only that
     * page's pictures, because onChangeData replaces it.
     */
    List<FittingPicture> mList=new ArrayList<>();
    /**
     * Only load-more requests are kept here, so that a refresh can cancel one still in flight.
     */
    private Subscription mLoadMoreSubscription;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_collect_pic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEmpty.setImageResource(R.drawable.ic_empty_collect_fittingpic);
        initView();
        initListener();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setHasFixedSize(true);
        // The same column count of 3 as the layout manager is passed, with a spacing of 10 that
        // AutoUtils scales to the screen width.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, AutoUtils.getPercentWidthSize(10), false));
        mAdapter = new CollectPicQuickAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        mAdapter.setOnLoadMoreListener(this);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's whole current data and the tapped index are passed, not just the
                // tapped picture.
                navigator.navigateToFittingPicPreview(new PreviewBean(mAdapter.getData(), position));
            }
        });
    }

    private void loadData(final boolean isrefresh){
        // A refresh always restarts at cursor 0; a load-more continues from the cursor of the last
        // page.
        long cursor=isrefresh? 0 : mCursor;
        // Cancelling a pending load-more keeps a page fetched with the old cursor from being
        // appended after the refreshed list.
        if (isrefresh && mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        // bindToLifecycle ends the subscription at the matching fragment lifecycle event.
        Subscription subscription = mCollectionModel.loadcollectPicList(cursor).compose(bindToLifecycle())
                .compose(new SchedulerTransformer<CursorPage<List<CollectFittingPic>>>())
                .subscribe(new Subscriber<CursorPage<List<CollectFittingPic>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure switches the whole page to the error view, whether it was a
                        // first load or a load-more. Only a load-more also marks the adapter's
                        // load-more as failed, and the refresh indicator is stopped in both cases.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        mRefreshView.refreshComplete();
                    }

                    @Override
                    public void onNext(final CursorPage<List<CollectFittingPic>> cursorPage) {
                       // The cursor is saved before the data is applied. For example, when the
                       // final page returns -1, the next onLoadMoreRequested ends loading instead
                       // of fetching again.
                       mCursor = cursorPage.getNextCursor();
                       onChangeData(isrefresh,cursorPage.getData());
                    }
                });
        if (!isrefresh) {
            mLoadMoreSubscription = subscription;
        }

    }

    private void onChangeData(final boolean isrefresh,final List<CollectFittingPic> collectFittingPics) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        Logger.d("=======data"+collectFittingPics);
        if (isrefresh) {
            // An empty refresh shows the empty view and leaves the adapter's previous data in
            // place.
            if (collectFittingPics.size() <= 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mList.clear();
                PackageData(collectFittingPics);
                mAdapter.setNewData(mList);
            }
        } else {
            // only the pictures of the new page are appended
            mList = new ArrayList<>();
            PackageData(collectFittingPics);
            mAdapter.addData(mList);
            mAdapter.loadMoreComplete();
        }
        // Runs on every successful response, so the pull-to-refresh indicator stops for both
        // refreshes and load-mores.
        mRefreshView.refreshComplete();
    }

    /**
     * Appends every picture of each usable collection to mList in response order. It never clears
     * mList itself, so callers reset it first.
     */
    private void PackageData(List<CollectFittingPic> collectFittingPic){

        for (CollectFittingPic fittingPicSet:collectFittingPic
             ) {
            // A collection is flattened only when it and a non-empty picture list exist and its first
            // picture is not null. For example, collections of 2 and 3 pictures give 5 grid items.
            if(fittingPicSet!=null&&fittingPicSet.getPictures()!=null&&!fittingPicSet.getPictures().isEmpty()&&fittingPicSet.getPictures().get(0)!=null) {
                for (FittingPicture fittingPicture : fittingPicSet.getPictures()
                        ) {
                    mList.add(fittingPicture);
                }
            }
        }
    }

    @OnClick(R.id.retry)
    public void retry() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
       if(mCursor!=-1) {
           loadData(false);
       }else {
           // Posting defers loadMoreEnd to the recycler view's message queue, so the adapter is
           // not changed inside the callback that asked for more.
           mRecyclerView.post(new Runnable() {
               @Override
               public void run() {
                   mAdapter.loadMoreEnd();
               }
           });
       }
    }
}
