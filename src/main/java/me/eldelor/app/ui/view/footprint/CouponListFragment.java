/*
 * Shows a paged list of valid coupons of type DIANPING, lets the user pick one, and posts the
 * picked set on RxBus as a CouponEvent. onViewCreated reads an optional preselected coupon, sets
 * up the recycler view and adapter, and calls lazyLoad, which runs the first refresh just once.
 * loadData keeps each page's next cursor and passes the rows to onChangeData, which marks the
 * preselected coupon and replaces or appends adapter data. Reaching the list end calls
 * onLoadMoreRequested, which loads further pages until the cursor is -1.
 */
package me.eldelor.app.ui.view.footprint;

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
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Coupon;
import me.eldelor.app.common.adapter.recycleradapter.CouponQuickAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.CouponEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

public class CouponListFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    ShareModel mShareModel;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set only after the views exist, so lazyLoad cannot touch the recycler view or adapter before
     * they are built.
     */
    private boolean isPrepared = false;
    private boolean adapterHasCreated = false;
    /**
     * Next-page cursor from the last response; -1 tells onLoadMoreRequested there are no more
     * pages.
     */
    private long cursor;
    /**
     * Backing list handed to the adapter at construction; refreshes replace it through setNewData.
     */
    private List<Coupon> list = new ArrayList<>();
    private CouponQuickAdapter mAdapter;
    /**
     * Coupons currently chosen; this list is the payload of every CouponEvent posted.
     */
    private List<Coupon> couponList = new ArrayList<>();
    /**
     * Coupon passed in by the caller; rows equal to it start selected.
     */
    private Coupon mCoupon;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected String getTitle() {
        return "点评券列表";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("coupon") != null) {
            mCoupon = (Coupon) getArguments().getSerializable("coupon");
            Logger.d("======mCoupon=" + mCoupon);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        mAdapter = new CouponQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Coupon item = mAdapter.getItem(position);
                ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_select);
                if (view.getId() == R.id.layout_coupon) {
                    // Toggles the tapped row's flag, and the branch below follows the new value.
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        ivSelected.setImageResource(R.mipmap.ic_rose_button_select);
                        // Unflags and drops earlier choices first, so the posted event holds just
                        // the tapped coupon and the screen closes on that pick.
                        clear();
                        couponList.add(item);
                        mAdapter.notifyDataSetChanged();
                        RxBus.get().post(new CouponEvent(couponList));
                        getActivity().finish();
                    } else {
                        ivSelected.setImageResource(R.mipmap.ic_rose_button_default);
                        // Deselecting keeps the screen open and posts the reduced list.
                        couponList.remove(item);
                        RxBus.get().post(new CouponEvent(couponList));
                    }
                }
            }
        });
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        isPrepared = true;
        // Runs the first load now that isPrepared is true.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Proceeds once per fragment: later calls return early, and retry calls loadData directly
        // instead.
        if (!isPrepared || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }

    private void loadData(final boolean isrefresh) {

        // A refresh asks for cursor 0; load-more reuses the saved cursor, e.g. a first page with
        // next cursor 20 makes the next call pass 20.
        mShareModel.getCouponList("DIANPING", "VALID", isrefresh ? 0 : cursor)
                .map(new Func1<CursorPage<List<Coupon>>, List<Coupon>>() {
                    @Override
                    public List<Coupon> call(CursorPage<List<Coupon>> cursorPage) {
                        // The cursor is stored as each page passes through, before the rows reach
                        // the subscriber.
                        cursor = cursorPage.getNextCursor();
                        return cursorPage.getData();
                    }
                }).compose(CouponListFragment.this.<List<Coupon>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Coupon>>())
                .subscribe(new Action1<List<Coupon>>() {
                               @Override
                               public void call(List<Coupon> coupons) {
                                   onChangeData(isrefresh, coupons);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A failed refresh shows the error view, where the retry button
                                   // lives; a failed page only marks the adapter's load-more as
                                   // failed and keeps shown rows.
                                   if (isrefresh) {
                                       multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                   } else {
                                       mAdapter.loadMoreFail();
                                   }
                                   ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                                   // Also posts an AccountStateChangeEvent with code 1 and the
                                   // error, so other listeners see every load failure.
                                   RxBus.get().post(new AccountStateChangeEvent(1, throwable));

                               }
                           }
                );

    }

    private void onChangeData(boolean isrefresh, List<Coupon> couponList) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // Flags are set before the rows reach the adapter, so the preselected coupon is drawn as
        // selected.
        setSelect(couponList);
        if (isrefresh) {
            mAdapter.setNewData(couponList);
        } else {
            mAdapter.addData(couponList);
            mAdapter.loadMoreComplete();
        }
    }

    private void setSelect(List<Coupon> couponList) {
        for (Coupon coupon : couponList) {
            if (coupon.equals(mCoupon)) {
                coupon.setSelected(true);
                // Removing before adding keeps the coupon in the selection once, even if it
                // arrives again on a later refresh.
                this.couponList.remove(coupon);
                this.couponList.add(coupon);
                Logger.d("=======coupon" + coupon.getId());
            }
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        getActivity().finish();
    }

    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void clear() {
        // Resets the flag on every chosen coupon, not only empties the list, so rows stop showing
        // as selected.
        for (Coupon coupon : couponList) {
            coupon.setSelected(false);
        }
        couponList.clear();
    }

    @Override
    public void onLoadMoreRequested() {
        if (cursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to run later on the view's queue instead of inside the
            // adapter's own load-more callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }
}
