/*
 * Shows the followed-shops list with pull-to-refresh, cursor-based load-more and an unfollow
 * button on each row. The first page loads once, when the views are prepared and the page is
 * visible. Pull-down and retry restart at cursor 0, while the adapter's load-more callback sends
 * the stored cursor until it becomes -1. Every successful page goes through onChangeData, which
 * picks the content or empty view. Unfollowing calls the collection service directly and drops the
 * row on success.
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ColllectionApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.adapter.recycleradapter.AttentShopQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.ui.view.shop.ShopFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 说明：喜欢的店铺fragment
 */

public class ShopsFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{


    /**
     * Filled by injectorPresenter through the API component; loadData and cancelAttention both
     * call through it.
     */
    @Inject
    CollectionModel mCollectionModel;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Recreated in each onViewCreated. Its data, not the list field, is what cancelAttention and
     * the error handler read.
     */
    private AttentShopQuickAdapter mAdapter;
    /**
     * isPrepared is set once the views are bound. adapterHasCreated makes the first load run only
     * once per created view, however often lazyLoad is called.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated;
    /**
     * Holds only the latest load-more request, so that a refresh can cancel it. Refresh requests
     * are never stored here.
     */
    private Subscription loadMoreSubscription;

    /**
     * 0 asks for the first page and -1 means no further pages. Any other value is the next cursor
     * from the latest response, whether that response came from a refresh or a load-more.
     */
    private long cursor = 0;
    /**
     * Starting backing list handed to the adapter. After setNewData the adapter holds the fetched
     * list instead.
     */
    private List<Shop> list = new ArrayList<>();

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh_new;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEmpty.setImageResource(R.drawable.ic_empty_attent_shop);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));

        mAdapter = new AttentShopQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);

        // The avatar area and the shop name open that shop's page by its id, and the follow button
        // unfollows. Taps on any other child view fall through with no action.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_avatar:
                    case R.id.tv_shop_name:
                        FragmentArgs args = new FragmentArgs();
                        args.add("id", mAdapter.getItem(position).getId());
                        navigator.navigateToFragment(getContext(), ShopFragment.class, args);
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

        // The loading view stays until the first response or error replaces it.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Cleared on every new view so that the first load runs again for the new adapter.
        // isPrepared is set last, right before lazyLoad checks it.
        adapterHasCreated = false;
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // For example, a page created while hidden returns here, and a later lazyLoad call made
        // while it is visible starts the load.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (adapterHasCreated) {
            return;
        }
        loadData(true);

        // Set after the request starts, not after it succeeds, so a failed first load is not
        // repeated by lazyLoad; retry and pull-to-refresh cover that case.
        adapterHasCreated = true;
    }

    /**
     * 加载喜欢的店铺数据
     * @param isrefresh 是否下拉刷新
     */
    private void loadData(final boolean isrefresh) {
        // Trace: a refresh sends 0. If that page's next cursor is 20, cursor becomes 20 and the
        // following load-more sends 20.
        final long requestCursor = isrefresh ? 0 : cursor;
        // Cancels a load-more still in flight, so a page fetched for an old cursor is not appended
        // after the list has been refreshed.
        if (isrefresh && loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }
        Subscription subscription = mCollectionModel.loadShopsList(requestCursor)
                .map(new Func1<CursorPage<List<Shop>>, List<Shop>>() {
                    @Override
                    public List<Shop> call(CursorPage<List<Shop>> data) {
                        // The cursor is stored as soon as the page arrives, before onChangeData
                        // adds its rows.
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<Shop>>())
                .subscribe(new Action1<List<Shop>>() {
                    @Override
                    public void call(List<Shop> data) {
                        // Success goes through onChangeData, which also stops the pull-to-refresh
                        // indicator.
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stops the refresh indicator, marks a failed load-more on the adapter,
                        // and shows the error view only when no rows are loaded, so rows already
                        // shown stay visible.
                        refreshView.refreshComplete();
                        if (!isrefresh)
                            mAdapter.loadMoreFail();
                        if (mAdapter.getData().size() == 0)
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        // The failure is also posted on RxBus as an AccountStateChangeEvent with
                        // code 1, for any subscriber to handle.
                        RxBus.get().post(new AccountStateChangeEvent(1,throwable));
                    }
                });
        // Only load-more subscriptions are kept; a refresh cannot be cancelled through this field.
        if (!isrefresh) {
            loadMoreSubscription = subscription;
        }
    }

    private void onChangeData(boolean isrefresh, List<Shop> data) {
        // The content view is set first and then replaced by the empty view when a refresh returns
        // no rows. On a refresh with rows the adapter's data is replaced. On a load-more the rows
        // are appended, even when there are none, and the footer is reset.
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
        // Runs after every successful response, whichever path started it.
        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // The view binder calls this on taps on the retry view. It shows the loading view again
        // and restarts from cursor 0.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * 取消关注
     * @param position item position
     */
    private void cancelAttention(final int position) {
        // The Shop object is captured before the request, so indexOf can find its row again when
        // the reply arrives.
        final Shop shop = mAdapter.getItem(position);
        ((ColllectionApi)mCollectionModel.getService()).delShop(shop.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        // Only a code of 1 counts as success. The clicked shop's row is then
                        // removed at its current position, if it is still shown.
                        if (1 == data.getCode()) {
                            ToastUtil.show(getContext(), "取消关注成功");
                            int index = mAdapter.getData().indexOf(shop);
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure only shows a toast, and the row stays in the list.
                        ToastUtil.show(getContext(), mActivity.getString(R.string.me_net_error));
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // After a page whose next cursor is -1, the next request ends paging instead of calling
        // the service again.
        if (cursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted rather than called directly, so it runs on a later main-thread
            // pass, outside the adapter callback that asked for more.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }




}
