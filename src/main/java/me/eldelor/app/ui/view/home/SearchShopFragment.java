/*
 * Shows a paged list of shops that match the text in the host activity's search title, and opens a
 * shop's page when its row is tapped. onViewCreated reads that text into mName, sets up the list
 * and adapter, and starts a fresh search. Later pages load when the adapter asks for more.
 * loadData shares mCursor with onLoadMoreRequested: each response stores the next cursor, and a
 * cursor of -1 stops paging. Results and failures drive the multi-state view between its content,
 * empty, error and loading screens.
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
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.adapter.recycleradapter.NearShopQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.shop.ShopFragment;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * Description : 商店搜索
 */
public class SearchShopFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multistateview)
    MultiStateView mMultistateview;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Inject
    UserModel mUserModel;
    @Inject
    CollectionModel mCollectionModel;
    private NearShopQuickAdapter mAdapter;
    /**
     * Cursor for the next page, taken from the last response. A fresh search ignores it and starts
     * at 0; a value of -1 means there are no more pages.
     */
    private long mCursor;
    /**
     * Search text, read once when the view is created. If no activity is attached at that point it
     * stays null, and null is what the query receives.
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
        if (getActivity() != null) {
            mName = ((TextView) getActivity().findViewById(R.id.search_title)).getText().toString().trim();
        }

        ivEmpty.setImageResource(R.drawable.ic_empty_serach_shop);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);

        // The list starts empty, so the size-0 check in onError shows the error screen until the
        // first page has arrived.
        mAdapter = new NearShopQuickAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        // A one-unit divider between rows, sized through AutoUtils so it scales with the screen
        // width.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(1))
                .colorResId(R.color.line)
                .build());
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                // The tapped row's shop id is passed to ShopFragment under the key "id".
                args.add("id", mAdapter.getItem(position).getId());
                navigator.navigateToFragment(getContext(), ShopFragment.class, args);
            }
        });
        loadData(true);
    }

    /**
     * When isClickSearch is true, the search restarts from cursor 0 and replaces the list; when
     * false, it continues from mCursor and appends. Both paths share the same error handling, and
     * the subscription is bound to the fragment lifecycle.
     */
    private void loadData(final boolean isClickSearch) {
        long cursor = isClickSearch ? 0 : mCursor;
        mCollectionModel.loadShopList(cursor, mName)
                .map(new Func1<JsonResponse<CursorPage<List<Shop>>>, List<Shop>>() {
                    @Override
                    public List<Shop> call(JsonResponse<CursorPage<List<Shop>>> data) {
                        // The cursor is stored before onNext runs, so onLoadMoreRequested already
                        // sees the new value once this page is shown.
                        mCursor = data.getData().getNextCursor();
                        return data.getData().getData();
                    }
                })
                .compose(this.<List<Shop>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Shop>>())
                .subscribe(new Subscriber<List<Shop>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error screen replaces the list only while nothing is shown; rows
                        // already on screen stay visible.
                        if (mAdapter.getData().size() == 0) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);//错误页面
                        }
                        // For a load-more call, the adapter's footer is marked as failed so paging
                        // can be tried again; a failed fresh search relies only on the check
                        // above.
                        if (!isClickSearch) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(List<Shop> data) {
                        onChangeData(isClickSearch, data);
                    }
                });


    }

    /**
     * The content state is set first and then switched to empty when a fresh search returns
     * nothing. For example, a fresh search with 0 shops shows the empty screen, and one with 3
     * shops replaces the list with those 3. A next-page call appends its rows, even none, and ends
     * the loading footer.
     */
    private void onChangeData(boolean isClickSearch, List<Shop> data) {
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
        // Shows the loading screen, then restarts the search from cursor 0 using the same mName.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);//加载页面
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Only -1 ends paging; any other value, 0 included, starts another request from mCursor.
        if (mCursor != -1) {
            loadData(false);
        } else {
            // Posting defers the end-of-list call until the adapter's current callback has
            // returned. Passing false keeps the end footer visible instead of hiding it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }
}
