/*
 * Lists shops near the user, paged by a cursor, inside a pull-to-refresh list with loading,
 * content, empty and error states. On view creation it injects its models, picks a city code from
 * the arguments or saved preferences, builds the list and starts a single location request. The
 * location callback stores the coordinates and triggers the first refresh; pull-to-refresh, retry
 * and load-more all go through loadData, which shares the cursor, coordinates and city code
 * fields. Location is released when the view is destroyed or the back button is pressed.
 */
package me.eldelor.app.ui.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.pwittchen.prefser.library.Prefser;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.adapter.recycleradapter.NearShopQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.NearShopModel;
import me.eldelor.app.ui.view.shop.ShopFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Func1;

public class NearShopFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    NearShopModel mNearShopModel;
    @Inject
    Prefser prefser;

    /**
     * Passed unchanged to loadShopList on every request; its unit is whatever that model expects.
     */
    private Integer maxDistance = 10;//范围

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    private NearShopQuickAdapter mAdapter;
    private List<Shop> list = new ArrayList<>();
    /**
     * Set from each page's next cursor; loadData ignores it on refresh and uses 0, and
     * onLoadMoreRequested treats -1 as no more pages.
     */
    private long cursor;
    private double mLongitude;  //经度
    private double mLatitude;   //纬度
    /**
     * Stays null until a fix with error code 0 arrives, so the adapter can receive null.
     */
    private LatLng mLatLng;
    private String mCitycode;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_common_toolbar_refresh_multistateview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the prefser lookup below, or prefser would still be null.
        getApiComponent().inject(this);

        ivEmpty.setImageResource(R.drawable.ic_empty_enter_shop);

        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("citycode"))) {
                mCitycode = getArguments().getString("citycode");
            }
        }

        // An argument city code wins; otherwise the saved one is read, falling back to an empty
        // string.
        if (TextUtils.isEmpty(mCitycode)) {
            mCitycode = prefser.get("location_cityCode", String.class, "");
        }

        initView();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // No request is sent here: the first loadData comes from the location callback, so the
        // loading state shows until a location result arrives.
        initLocation();
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        mAdapter = new NearShopQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.layout_nearshop) {
                    FragmentArgs args = new FragmentArgs();
                    // The shop id is taken from the adapter's current item at the clicked position
                    // and passed to the shop page.
                    args.add("id", mAdapter.getItem(position).getId());
                    navigator.navigateToFragment(getContext(), ShopFragment.class, args);
                }
            }
        });

        recyclerView.addOnScrollListener(new RcvFrescoListener());

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
    }


    private void initLocation() {
        // The client and option are reused if they already exist and recreated only after
        // onLocationDestroy has set them to null.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(getActivity());
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        if (null == mLocationOption) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式，Battery_Saving为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // With a single fix requested, the client is stopped as soon as any result arrives,
            // success or not.
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }

            // On a null result or a non-zero error code the previous coordinates stay; on a first
            // failure they are still the default 0.0, yet loadData below runs anyway.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    mLatitude = amapLocation.getLatitude();
                    mLongitude = amapLocation.getLongitude();
                }
            }

            mAdapter.setLatLng(mLatLng);
            loadData(true);
        }
    };

    private void loadData(boolean isrefresh) {
        // For example, a pull-to-refresh after paging to cursor 40 sends 0, while a load-more
        // sends 40.
        long _cursor = isrefresh ? 0 : cursor;
        Logger.d("=========_cursor" + _cursor);
        mNearShopModel.loadShopList(_cursor, mCitycode, mLongitude, mLatitude, maxDistance)
                .map(new Func1<CursorPage<List<Shop>>, List<Shop>>() {
                    @Override
                    public List<Shop> call(CursorPage<List<Shop>> data) {
                        // The next cursor is stored inside map, before onNext runs, so a later
                        // load-more uses it even if the view drops this page.
                        cursor = data.getNextCursor();
                        return data.getData();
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
                        e.printStackTrace();
                        // The refresh indicator is cleared on failure just as in onNext, and the
                        // whole view switches to the error state.
                        refreshView.refreshComplete();
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(List<Shop> data) {
                        Logger.d("=========data" + data);
                        // Content is shown first, then replaced by the empty state on a refresh
                        // with no shops; in that case the adapter keeps its previous items.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);//显示主页面 内容视图
                        if (isrefresh) {//刷新
                            if (data.size() == 0) {//空页面缺省页
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                mAdapter.setNewData(data);
                            }
                        } else {//加载更多
                            // A later page is appended, and loadMoreComplete lets the adapter ask
                            // for the next one.
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();

                        }
                        refreshView.refreshComplete();
                    }
                });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.nearshop);
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1 means the last page was reached; loadMoreEnd is then run after two posts
        // to the list's queue instead of right away.
        if (cursor != -1) {
            loadData(false);
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.loadMoreEnd();
                        }
                    });
                }
            });
        }
    }


    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the location client whenever the view goes away, so a pending callback
        // no longer triggers a request.
        onLocationDestroy();
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        onLocationDestroy();
        // The client is released before finishing, and again harmlessly in onDestroyView, since
        // onLocationDestroy skips a null client.
        getActivity().finish();
    }

    /**
     * Nulling both fields lets initLocation build fresh ones if it is called again.
     */
    private void onLocationDestroy() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        mLocationOption = null;
    }
}
