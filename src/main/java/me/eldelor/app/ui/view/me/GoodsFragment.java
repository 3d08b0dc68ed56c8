/*
 * Shows collected goods as a two-column grid with pull-to-refresh and load-more paging, and opens
 * a goods detail screen for a tapped cell. The first load is deferred: onViewCreated marks the
 * views prepared and calls lazyLoad, which loads only once the views are ready and the fragment is
 * visible, and only once. loadData pulls pages from CollectionModel by cursor. onChangeData
 * replaces or appends rows and switches the MultiStateView, and a cursor of -1 ends paging.
 */
package me.eldelor.app.ui.view.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.recycleradapter.GoodsQuickAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 商品收藏
 */
public class GoodsFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.multistateview) MultiStateView multiStateView;
    @Bind(R.id.recycler_view) public RecyclerView recyclerView;
    @Bind(R.id.refresh) PtrFrameLayout refreshView;
    @Bind(R.id.iv_empty) ImageView ivEmpty;

    private List<Goods> list = new ArrayList<>();
    private long cursor;
    private GoodsQuickAdapter mAdapter;
    /**
     * Set at the end of onViewCreated, so lazyLoad cannot touch views before they are bound.
     */
    private boolean isPrepared;
    /**
     * Set once the first load has started, so later lazyLoad calls return without reloading.
     */
    private boolean adapterHasCreated;
    private View notLoadingView;

    @Inject
    CollectionModel mCollectionModel;

    @Override protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh_new;
    }

    @Override protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivEmpty.setImageResource(R.drawable.ic_empty_collect_goods);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns to match the GridLayoutManager; the spacing is AutoUtils' width-scaled size
        // for 10.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, AutoUtils.getPercentWidthSize(10), false));
        mAdapter = new GoodsQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, int position) {
                // A click on any child view of a cell opens that item's detail by its id,
                // whichever child was tapped.
                navigator.navigateToGoodsDetail(mAdapter.getItem(position).getId());
            }
        });

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Loads only when the views are prepared, the inherited isVisible flag is true, and no first
     * load has run. For example, a view created while hidden loads nothing until this is called
     * again with isVisible true.
     */
    @Override protected void lazyLoad() {
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }

    private void loadData(final boolean isrefresh) {
        long requestCursor = isrefresh ? 0 : cursor;
        mCollectionModel.loadCollectionGoods(requestCursor)
                .map(new Func1<JsonResponse<CursorPage<List<Goods>>>, List<Goods>>() {
                    @Override public List<Goods> call(JsonResponse<CursorPage<List<Goods>>> data) {
                        // The page is wrapped in a JsonResponse, so the cursor and rows come from
                        // data.getData(); a next cursor of -1 ends paging.
                        cursor = data.getData().getNextCursor();
                        return data.getData().getData();
                    }
                })
                .compose(this.<List<Goods>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Goods>>())
                .subscribe(new Action1<List<Goods>>() {
                    @Override public void call(List<Goods> data) {
                        Logger.d("=======data=" + data);
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    // A failure shows no toast here. It stops the refresh indicator, marks
                    // load-more failed only for an append, and shows the error view only when no
                    // goods are listed.
                    @Override public void call(Throwable throwable) {
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * A refresh with no goods shows the empty view without calling setNewData; an appended page is
     * added even when empty and completes the load-more footer.
     */
    private void onChangeData(boolean isrefresh, List<Goods> data) {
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

    /**
     * A stored cursor of -1 ends paging, and loadMoreEnd is posted so it runs after this adapter
     * callback returns.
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
}
