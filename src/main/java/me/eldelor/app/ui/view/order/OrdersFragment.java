/*
 * Shows one page of orders filtered by the "state" argument. Loading waits until the view is ready
 * and the inherited isVisible flag is true, and then it goes through pull-to-refresh. Refresh
 * requests start at cursor 0. Load-more requests send the cursor from the last response, and a
 * cursor of -1 ends paging. The shared adapter also lets the user pay for an order or cancel one.
 * A multi-state view switches among loading, content, empty and error.
 */
package me.eldelor.app.ui.view.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.OrderApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.Order;
import me.eldelor.app.common.adapter.recycleradapter.OrderQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.OrderModel;
import me.eldelor.app.ui.view.me.wallet.CashiersFragment;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The adapter calls onLoadMoreRequested when the list nears its end.
 */
public class OrdersFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Inject
    OrderModel mOrderModel;
    private boolean isPrepared; //标志位，标志已经初始化完成。
    private boolean adapterHasCreated = false;
    private OrderQuickAdapter mAdapter;
    /**
     * Sent unchanged as the type in every order list request.
     */
    private String mType = "DP_INVITE";
    /**
     * Replaced by the "state" argument in onViewCreated; 0 is used when there are no arguments.
     */
    private int mState = 0;
    /**
     * The next page's cursor, taken from the latest response. A value of -1 means there is nothing
     * more to load.
     */
    private int cursor = 0;
    /**
     * The starting backing list for the adapter; refreshes replace it through setNewData.
     */
    private List<Goods> list = new ArrayList<>();
    private View notLoadingView;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEmpty.setText(R.string.order_empty_text);
        ivEmpty.setImageResource(R.mipmap.ic_order);

        // If arguments exist but have no "state" entry, getInt returns 0.
        if (getArguments() != null) {
            mState = getArguments().getInt("state");
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderQuickAdapter(getContext(), list);
        recyclerView.setAdapter(mAdapter);

        // The adapter calls back here when it needs another page.
        mAdapter.setOnLoadMoreListener(this);

        //点击事件
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position comes from the click, so the item is the Order on the row that was
                // tapped.
                final Order item = (Order) mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_pay:
                        FragmentArgs args = new FragmentArgs();
                        // CashiersFragment gets the order's id under "orderId".
                        args.add("orderId", item.getId());
                        navigator.navigateToFragment(getContext(), CashiersFragment.class, args);
                        break;
                    case R.id.btn_close_order:

                        //弹出对话框
                        new AlertView.Builder()
                                .setContext(mActivity)
                                .setTitle(mActivity.getString(R.string.order_alertView_notice))
                                .setMessage(mActivity.getString(R.string.order_notice_message))
                                .setCancelText(mActivity.getString(R.string.order_cancel))
                                .setDestructive(mActivity.getString(R.string.order_confirm))
                                .setStyle(AlertView.Style.Alert)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AlertView alertView, int which) {
                                        // Index 0 is the one entry passed to setDestructive. Any
                                        // other index, including the cancel button, leaves the
                                        // order alone.
                                        if (which == 0) {
                                            cancleOrder(item.getId(), position);
                                        }
                                    }
                                }).build().show();


                        break;
                }
            }
        });

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from the first page.
                loadData(true);
            }
        });

        // loading state
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Both flags are reset on every view creation, so a recreated view loads again the first
        // time it becomes visible.
        isPrepared = true;
        adapterHasCreated = false;

        // Called here as well, so a page that is already visible loads without waiting.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view is prepared and the page is visible, so hidden tabs send no
        // request.
        if (!isPrepared || !isVisible) {
            return;
        }

        if (!adapterHasCreated) {
            Logger.i("初始化完毕");
            // autoRefresh shows the refresh header and fires onRefreshBegin, so the first load
            // takes the same loadData(true) path as a manual pull.
            refreshView.autoRefresh();
            adapterHasCreated = true;
        }

    }

    private void loadData(final boolean isrefresh) {
        // Example: a refresh sends 0, and the response's next cursor, say 20, is stored. The next
        // load-more sends 20, and once a response returns -1, onLoadMoreRequested stops asking.
        mOrderModel.orderList(mType, mState, isrefresh ? 0 : cursor)
                .map(new Func1<CursorPage<List<Order>>, List<Order>>() {
                    @Override
                    public List<Order> call(CursorPage<List<Order>> data) {
                        // The cursor is saved here, before the subscriber runs, so it always
                        // matches the newest response.
                        cursor = (int) data.getNextCursor();
                        return data.getData();
                    }
                }).compose(this.<List<Order>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Order>>())
                .subscribe(new Action1<List<Order>>() {
                    @Override
                    public void call(List<Order> data) {

                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh header is always stopped. Only a load-more failure marks the
                        // adapter's footer as failed.
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        // The error view appears only when nothing is shown yet. After a later
                        // failure the existing list stays visible and only the toast appears.
                        if (mAdapter.getData().size() == 0) {
                            // error state
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void onChangeData(boolean isrefresh, List<Order> data) {
        // content state
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // A refresh replaces the data, and an empty refresh switches to the empty view. A
        // load-more appends the new orders and then reports completion so the adapter can ask
        // again.
        if (isrefresh) {
            if (data.size() == 0) {
                // empty state
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // Called on both paths, because a refresh that started from a pull has to hide its header.
        refreshView.refreshComplete();

    }

    @OnClick(R.id.retry)
    public void retry() {
        // Shows the loading view, hiding the error view, and then reloads from the first page.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void cancleOrder(String id, final int position) {
        // The Order is captured now because positions may shift while the request is running.
        final Order order = mAdapter.getItem(position);
        ((OrderApi) mOrderModel.getService()).cancleOrder(id)
                .compose(new SchedulerTransformer<JsonResponse>())
                .compose(this.<JsonResponse>bindToLifecycle())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        if (data.getSuccess()) {
                            // The order is looked up again when the reply arrives; if a refresh
                            // has already removed it, the index is -1 and nothing is removed.
                            int index = mAdapter.getData().indexOf(order);
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                            //成功
                            ToastUtil.show(getContext(), mActivity.getString(R.string.order_cancel_success));
                        } else {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.order_cancel_order_fail));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only prints the stack trace; the user sees no message.
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // -1 means the last response had no next page.
        if (cursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted so the adapter changes after the callback that asked for more
            // has returned.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });

        }
    }
}
