/*
 * Searches goods using the text of the hosting activity's search_title view and shows the results
 * in a two-column grid with cursor-based paging. onViewCreated reads the query once, builds the
 * grid and adapter, registers this fragment for load-more callbacks and starts a first search.
 * loadData fetches one page, from cursor 0 for a new search or from mCursor when loading more, and
 * stores the page's next cursor in mCursor. onChangeGoodsData replaces the rows for a new search
 * and appends them for more. onLoadMoreRequested ends paging once mCursor is -1.
 */
package me.eldelor.app.ui.view.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.recycleradapter.GoodsQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Func1;

public class SearchGoodsFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multistateview)
    MultiStateView mMultistateview;
    @Inject
    GoodsModel mGoodsModel;
    private GoodsQuickAdapter mAdapter;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Next-page cursor saved from the last response, starting at 0. A value of -1 makes
     * onLoadMoreRequested end paging instead of fetching.
     */
    private long mCursor;
    /**
     * The search text, read once in onViewCreated. It stays null if there is no activity, and
     * retry and load-more keep using the first value.
     */
    private String mName;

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
        if(getActivity()!=null){
            // Reads the query from a view owned by the activity, so the hosting layout must
            // contain a TextView with id search_title.
            TextView tv = (TextView) getActivity().findViewById(R.id.search_title);
            mName = tv.getText().toString().trim();
        }
        ivEmpty.setImageResource(R.drawable.ic_empty_search_goods);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setHasFixedSize(true);
        // Two columns with a spacing of 10 scaled by AutoUtils. The false argument is passed to
        // GridSpacingItemDecoration unchanged.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, AutoUtils.getPercentWidthSize(10), false));
        mAdapter = new GoodsQuickAdapter(new ArrayList<Goods>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //商品具体操作
                navigator.navigateToGoodsDetail(mAdapter.getItem(position).getId());
            }
        });
        loadData(true);
    }

    private void loadData(final boolean isClickSearch) {
        // Example: the first search and retry pass 0. A load-more passes the saved mCursor. The
        // map step saves the next cursor before the data reaches onNext, so the following
        // load-more starts from the new page.
        mGoodsModel.goodsSearch(mName,isClickSearch ? 0 : mCursor).map(new Func1<CursorPage<List<Goods>>, List<Goods>>() {
            @Override
            public List<Goods> call(CursorPage<List<Goods>> page) {
                mCursor = page.getNextCursor();
                return page.getData();
            }
        }).compose(this.<List<Goods>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Goods>>())
                .subscribe(new Subscriber<List<Goods>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // When there are no rows yet, the whole screen shows the error state.
                        // Otherwise only the load-more footer shows the failure and the rows stay.
                        if (mAdapter.getData().size() == 0) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(List<Goods> data) {
                        onChangeGoodsData(isClickSearch,data);
                    }
                });
    }
    /**
     * A new search with no results shows the empty state and keeps the previous rows. A load-more
     * appends even an empty page and then marks the footer complete.
     */
    private void onChangeGoodsData(boolean isClickSearch, List<Goods> data) {
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isClickSearch) {
            if (data.size() == 0) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
    }
    /**
     * Restarts the search from cursor 0 with the saved query, so the rows are replaced rather than
     * appended.
     */
    @OnClick(R.id.retry)
    public void retry() {
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: after a page whose next cursor is -1, the next request marks loading as ended
        // instead of fetching. That call is posted to the RecyclerView, so it runs after this
        // callback returns.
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
}
