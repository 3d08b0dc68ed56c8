/*
 * Home screen showing a pull-to-refresh timeline of dynamics below four headers: an ad banner,
 * shortcut entries, a horizontal topic row and a title. onViewCreated wires the list, headers and
 * scroll effects, then lazyLoad fetches banner, topics, the first timeline page and the open-city
 * list once the fragment is visible. When the city list completes, a single location fix starts; a
 * fix in a different open city prompts a switch. city and cityCode, persisted through Prefser and
 * pushed to LocationService, are the shared state that header requests read and city switches
 * update.
 */
package me.eldelor.app.ui.view.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.pwittchen.prefser.library.Prefser;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.levelmoney.velodrome.Velodrome;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.AdApi;
import me.eldelor.app.api.OpenCityApi;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.TopicApi;
import me.eldelor.app.api.UpdateApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Advertisement;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.OpenCity;
import me.eldelor.app.api.entity.element.Status;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.api.entity.element.Update;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.DynamicQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.HomeTopicMultiQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.entity.HomeTopicItem;
import me.eldelor.app.common.appupdate.AppUpdate;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.DynamicEvent;
import me.eldelor.app.common.event.LoginStateChangeEvent;
import me.eldelor.app.common.holder.NetworkImageHolderView;
import me.eldelor.app.common.popupwindow.HomePopupWindow;
import me.eldelor.app.common.recyclerview.OnRcvScrollListener;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.LocationService;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareListener;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AdModel;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.OpenCityModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.SpecialModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.model.UpdateModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment;
import me.eldelor.app.ui.view.home.NearShopFragment;
import me.eldelor.app.ui.view.home.RegisterUserFragment;
import me.eldelor.app.ui.view.home.SpecialTopicFragment;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.topic.TopicRecommendFragment;
import me.eldelor.app.widget.NestRecyclerView;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class HomeFragments extends LazyFragment implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Creates the fragment with no arguments; all state comes from injection, preferences and the
     * network once the view exists.
     */
    public static HomeFragments newInstance() {
        HomeFragments fragment = new HomeFragments();
        return fragment;
    }

    /**
     * Filled by injectorPresenter; prefser is already read in onViewCreated, so injection has to
     * happen before the view is created.
     */
    @Inject
    Prefser prefser;
    @Inject
    UpdateModel updateModel;
    @Inject
    AdModel adModel;
    @Inject
    UserModel userModel;
    @Inject
    OpenCityModel openCityModel;
    @Inject
    TopicModel topicModel;
    @Inject
    FriendshipModel mFriendshipModel;
    @Inject
    SpecialModel specialModel;
    @Inject
    TimelineModel timelineModel;
    @Inject
    ShareModel mShareModel;
    /**
     * Banner inside the first list header, assigned in addHeader before the scroll listener that
     * divides by its height is added. startTurning and stopTurning check it for null.
     */
    @Nullable
    ConvenientBanner convenientBanner;
    /**
     * Adapter of the topic row, built in initTopics over the shared topicItems list.
     */
    HomeTopicMultiQuickAdapter topicAdapter;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @Bind(R.id.toolbar_home_search)
    AutoRelativeLayout toolbarHomeSearch;
    @Bind(R.id.view_divider)
    View viewDivider;
    @Bind(R.id.viewToolbar)
    View viewToolbar;
    @Bind(R.id.toolbar_location)
    TextView toolbarLocation;
    /**
     * Banner auto-rotation period in milliseconds, passed by startTurning.
     */
    private static final long AUTO_TURNING_TIME = 5000;

    /**
     * isPrepared becomes true once onViewCreated has wired every view; adapterHasCreated keeps
     * lazyLoad from running its loads a second time.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated = false;

    @Bind(R.id.recycler_view)
    NestRecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    private DynamicQuickAdapter mAdapter;
    protected long cursor = 0;
    protected String current = null;
    /**
     * Ad slot and platform filters sent with every banner request in loadHeaderActivity.
     */
    private String[] position = {"user_app_top_column"};
    private String[] platforms = {"user_app"};
    /**
     * Last banner ads, kept so onItemClick can map a page index back to its ad. It is null until
     * the first banner response, which keeps startTurning from rotating.
     */
    private List<Advertisement> activityses = null;
    /**
     * Timeline cursors copied from each page. mEndTime is passed as the cursor of the next
     * load-more request, and -1 there means there are no more pages.
     */
    private long mStartTime;
    private long mEndTime;
    private User mUser;
    /**
     * Initial backing list handed to the adapter; later pages replace or extend the adapter's
     * data.
     */
    private List<Status> mList = new ArrayList<>();
    /**
     * Current city name and code. cityCode parameterises the banner, topic, shop and
     * topic-recommendation requests and is changed by the location dialog and the city popup.
     */
    private String city;
    private String cityCode;
    /**
     * Open cities from loadOpenCityData. The location chain requires this list to be non-empty and
     * matches the fix against it, and showPopupWindow lists it. Each response replaces the list
     * object, which the popup's reference check relies on.
     */
    private List<OpenCity> mOpenCityList = new ArrayList<>();
    private ShareDialogFragment mShareDialogFragment;
    /**
     * Data index of the item whose details page was opened last; onDynamicEvent replaces that
     * item.
     */
    private int mPosition;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected String getTitle() {
        return " ";
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    /**
     * Sets up the screen in a fixed order: location defaults, list and adapter, headers, child
     * clicks, refresh and scroll behaviour, then marks the fragment prepared and tries lazyLoad.
     * The adapter must exist before addHeader adds views to it. addHeader must also run before the
     * scroll listener is added, because onScrolled reads convenientBanner.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // user
        mUser = realm.where(User.class).equalTo("isLogin", true).findFirst();

        // Restores the last chosen city from preferences, falling back to fixed defaults and 0
        // coordinates. It hands these values to LocationService so other screens see the same city
        // before any fix arrives.
        city = prefser.get("location_city", String.class, "南京");
        cityCode = prefser.get("location_cityCode", String.class, "025");
        Double latitude = prefser.get("location_city_latitude", Double.class, 0D);
        Double longitude = prefser.get("location_city_longitude", Double.class, 0D);
        LocationService.getInstance().putLocationInfo(cityCode, city, latitude, longitude);
        // The loading state remains until a banner or topic response switches to content or a
        // topic error switches to the error state.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // list
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter is created over mList before addHeader attaches the four header views to it.
        mAdapter = new DynamicQuickAdapter(mList, navigator);

        recyclerView.setAdapter(mAdapter);

        // Thin horizontal divider between rows, one unit of AutoUtils width scaling, coloured with
        // R.color.line.
        HorizontalDividerItemDecoration itemDiv = new HorizontalDividerItemDecoration
                .Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(1))
                .colorResId(R.color.line)
                .build();
        recyclerView.addItemDecoration(itemDiv);

        addHeader();

        // Load-more requests come back to onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);

        // One args object is shared by every child click below, so keys added by earlier clicks
        // are still present when a later click navigates.
        final FragmentArgs args = new FragmentArgs();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // position is a data index without headers, as the position plus
                // getHeaderLayoutCount() offsets in thumb and shareCount assume, so getItem
                // returns the tapped Dynamic.
                final Dynamic dynamic = (Dynamic) mAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.tv_user_name://用户信息
                    case R.id.sdv_avatar:
                        // Opens the author's profile only for a logged-in user and only when the
                        // content type equals the literal checked; a logged-out user gets the
                        // login toast instead.
                        if (UserService.getInstance().isLogin()) {
                            if (TextUtils.equals("FITITNG", dynamic.getContentType())) {
                                args.add("uid", CheckNullUtils.isEmpty(dynamic.getUid()));
                                navigator.navigateToFragment(HomeFragments.this.getContext(), UserFragment.class, args);
                            }
                        } else {
                            ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.no_login_toast));
                        }
                        break;
                    case R.id.tv_thumb://点赞
                        if (UserService.getInstance().isLogin()) {
                            // The like flag decides the direction: when CheckNullUtils reports it
                            // empty, cancelThumb runs; otherwise thumb runs.
                            if (CheckNullUtils.isEmpty(dynamic.getIslike())) {
                                cancelThumb(dynamic, position);
                            } else {
                                thumb(dynamic, position);
                            }
                        } else {
                            ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.no_login_toast));
                        }
                        break;
                    case R.id.tv_share://分享
                        if (UserService.getInstance().isLogin()) {
                            share(position, dynamic);
                        } else {
                            ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.no_login_toast));
                        }
                        break;
                    case R.id.tv_comment://评论
                    case R.id.layout_dynamic://整个群体
                        // Stored so that a DynamicEvent posted later can replace this row with the
                        // updated item.
                        mPosition = position;
                        args.add("dynamic_id", dynamic.getId());
                        navigator.navigateToFragment(HomeFragments.this.getContext(), DynamicDetailsFragment.class, args);
                        break;
                    // Opens a fixed web page through navigateToRexxar, whatever item was tapped.
                    case R.id.layout_undisplay:
                        navigator.navigateToRexxar(HomeFragments.this.getContext(), "http://m.app.example");
                        break;
                }

            }
        });

        // refresh
        refreshView.disableWhenHorizontalMove(true);
        // Pull-to-refresh reloads the first timeline page and both header sources; loadData's
        // result paths end the refresh animation.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);

                loadHeaderTopic();
                loadHeaderActivity();
            }
        });
        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollStateChanged(int newState) {
                super.onScrollStateChanged(newState);
                // Fresco's image pipeline is paused while the list is dragging or settling and
                // resumed when it goes idle, so image requests wait until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Fresco.getImagePipeline().isPaused()) {
                        Fresco.getImagePipeline().resume();
                    }
                } else {
                    if (!Fresco.getImagePipeline().isPaused()) {
                        Fresco.getImagePipeline().pause();
                    }
                }
            }

            // Fades the toolbar in as the list scrolls, using the banner height as the scale. With
            // a 500 px banner, distanceY 80 is below 100, so the location and search views keep
            // their rounded background, alpha is 0.16 and the icons stay white. At 300 the
            // backgrounds turn transparent and alpha is 0.6. Because 300 exceeds 250, the icons
            // and text also turn black and the divider shows.
            @Override
            public void onScrolled(int distanceX, int distanceY) {
                //滑动的距离
                if (distanceY < convenientBanner.getHeight() / 5) {
                    toolbarLocation.setBackgroundResource(R.drawable.shape_home_toolbar_bg);
                    toolbarHomeSearch.setBackgroundResource(R.drawable.shape_home_toolbar_bg);
                } else {
                    toolbarLocation.setBackgroundColor(0);
                    toolbarHomeSearch.setBackgroundColor(0);
                }

                // alpha grows linearly with distanceY and reaches 1 at one banner height.
                float alpha = Math.abs(distanceY * 1.0f / convenientBanner.getHeight());
                viewToolbar.setAlpha(alpha);
                if (distanceY <= convenientBanner.getHeight() / 2) {
                    // setBounds is required because setCompoundDrawables draws nothing without
                    // explicit bounds, unlike the intrinsic-bounds variant.
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_home_location_white);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toolbarLocation.setCompoundDrawables(drawable, null, null, null);
                    toolbarLocation.setTextColor(0xFFFFFFFF);
                    ivHomeSearch.setImageResource(R.mipmap.ic_home_search_white);
                    viewDivider.setVisibility(View.GONE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_home_location_black);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toolbarLocation.setCompoundDrawables(drawable, null, null, null);
                    toolbarLocation.setTextColor(0xFF000000);
                    ivHomeSearch.setImageResource(R.mipmap.ic_home_search_black);
                    viewDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        // Set before lazyLoad so its readiness check can pass on this first call. checkUpdate, by
        // contrast, runs on every view creation.
        isPrepared = true;
        checkUpdate();
        lazyLoad();
    }

    /**
     * Runs the first-time loads only when the view is prepared and visible, and only once, because
     * adapterHasCreated is never reset in this class. loadOpenCityData also leads to the location
     * fix. getNewUserGift asks the host activity for the gift pack of the current city.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !adapterHasCreated) {
            toolbarLocation.setText(city);
            loadHeaderActivity();
            loadHeaderTopic();
            loadData(true);
            loadOpenCityData();
            getNewUserGift(cityCode);

            adapterHasCreated = true;
        }
    }

    /**
     * Asks the update API for the user app's update info. When the response succeeds and its
     * ignore value is non-empty per CheckNullUtils, it calls AppUpdate.update with false. Failures
     * are swallowed, so the home screen is not affected.
     */
    private void checkUpdate() {
        ((UpdateApi) updateModel.getService())
                .updateInfo("user")
                .compose(this.<JsonResponse<Update>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Update>>())
                .subscribe(new Action1<JsonResponse<Update>>() {
                    @Override
                    public void call(JsonResponse<Update> data) {
                        if (data.getSuccess() && !CheckNullUtils.isEmpty(data.getData().getIgnore())) {
                            Update update = data.getData();
                            AppUpdate.update(getContext(), update, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Loads the open-city list. onNext stores it, and only onCompleted starts the location fix, so
     * matching never runs before the list arrives. An error ends the stream without onCompleted,
     * so no fix is requested.
     */
    private void loadOpenCityData() {
        ((OpenCityApi) openCityModel.getService())
                .listOpenCity()
                .flatMap(new DataFunc<List<OpenCity>>())
                .compose(this.<List<OpenCity>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<OpenCity>>())
                .subscribe(new Subscriber<List<OpenCity>>() {
                    @Override
                    public void onCompleted() {
                        initLocation();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<OpenCity> openCities) {
                        mOpenCityList = openCities;
                    }
                });
    }

    /**
     * Reports coordinates and city through the user model; the response and any error are ignored.
     */
    private void setLocationInfo(double longitude, double latitude, String cityName, String cityCode) {
        userModel.setLocation(longitude, latitude, cityName, cityCode)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(JsonResponse response) {

                    }
                });
    }

    /***********************************************************
     * 定位
     ***********************************************************/
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Creates the location client and its options on first use and reuses them afterwards. It then
     * requests one battery-saving fix with address details and mock locations disabled, with the
     * 3000 ms interval set alongside once-location mode. The result arrives in mLocationListener.
     */
    private void initLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Handles the fix: stops the client, then passes the location through an Rx chain. The
        // chain keeps the fix only if it is non-null, has error code 0 and lies in a non-empty
        // open-city list. A fix in the selected city is only reported through setLocationInfo; a
        // fix in a different open city reaches onNext and asks the user to switch.
        @Override
        public void onLocationChanged(final AMapLocation amapLocation) {

            // Stops further updates as soon as one fix has arrived.
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }

            // Wraps the single fix in an Observable so the checks below can be written as filters;
            // each filter tests the captured amapLocation.
            Observable
                    .create(new Observable.OnSubscribe<AMapLocation>() {
                        @Override
                        public void call(Subscriber<? super AMapLocation> subscriber) {

                            subscriber.onNext(amapLocation);
                            subscriber.onCompleted();
                        }
                    })
                    .filter(new Func1<AMapLocation, Boolean>() {
                        @Override
                        public Boolean call(AMapLocation aMapLocation) {
                            return amapLocation != null;
                        }
                    })
                    .filter(new Func1<AMapLocation, Boolean>() {
                        @Override
                        public Boolean call(AMapLocation aMapLocation) {
                            return amapLocation.getErrorCode() == 0;
                        }
                    })
                    .doOnNext(new Action1<AMapLocation>() {
                        @Override
                        public void call(AMapLocation aMapLocation) {
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .filter(new Func1<AMapLocation, Boolean>() {
                        @Override
                        public Boolean call(AMapLocation aMapLocation) {
                            // Without a loaded open-city list there is nothing to match against,
                            // so the fix is dropped silently.
                            return !(mOpenCityList == null || mOpenCityList.size() == 0);
                        }
                    })
                    .flatMap(new Func1<AMapLocation, Observable<AMapLocation>>() {
                        public Observable<AMapLocation> call(AMapLocation aMapLocation) {
                            // Compares each open city's cittCode with the fix's city code. No
                            // match becomes an error, which reaches onError and releases the
                            // location client.
                            for (OpenCity openCity : mOpenCityList) {
                                if (TextUtils.equals(openCity.cittCode, amapLocation.getCityCode())) {
                                    return Observable.just(aMapLocation);
                                }
                            }
                            return Observable.error(new Exception());
                        }
                    })
                    .filter(new Func1<AMapLocation, Boolean>() {
                        @Override
                        public Boolean call(AMapLocation aMapLocation) {
                            // If the fix is in the current city, the server is only told the new
                            // coordinates and the fix is filtered out, so no dialog appears.
                            if (TextUtils.equals(amapLocation.getCityCode(), cityCode)) {
                                setLocationInfo(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getCity(), amapLocation.getCityCode());

                            }
                            return !TextUtils.equals(amapLocation.getCityCode(), cityCode);
                        }
                    })
                    .subscribe(new Subscriber<AMapLocation>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error, including a fix outside the open cities, releases the
                            // location client.
                            onLocationDestroy();
                        }

                        @Override
                        public void onNext(final AMapLocation aMapLocation) {
                            // Drops the final character of the reported city name before showing
                            // and storing it, so a three-character name becomes its first two
                            // characters.
                            final String lbsCity = aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1);
                            View contentView = View.inflate(getContext(), R.layout.alertview_location_home, null);
                            TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
                            // The dialog body is a custom view whose text is the location title
                            // string formatted with the trimmed city name.
                            tvLocation.setText(String.format(mActivity.getString(R.string.home_city_location_title), lbsCity));
                            // ask whether to switch to the located city
                            new AlertView.Builder()
                                    .setContext(getContext())
                                    .setCancelText(mActivity.getString(R.string.home_city_location_cancle))
                                    .setDestructive(mActivity.getString(R.string.home_city_location_confirm))
                                    .setStyle(AlertView.Style.Alert)
                                    .setOnItemClickListener(new com.bigkoo.alertview.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AlertView o, int pos) {
                                            // Button position 0 applies the switch. Preferences,
                                            // LocationService, the toolbar text and the city
                                            // fields are updated to the fix. Then the banner is
                                            // reloaded, the location is sent to the server and the
                                            // gift pack is requested for the new code. Other
                                            // positions leave the city unchanged.
                                            if (pos == 0) {
                                                prefser.put("location_cityCode", amapLocation.getCityCode());
                                                prefser.put("location_city", lbsCity);
                                                prefser.put("location_city_latitude", amapLocation.getLatitude());
                                                prefser.put("location_city_longitude", amapLocation.getLongitude());

                                                LocationService.getInstance().putLocationInfo(amapLocation.getCityCode(), lbsCity, amapLocation.getLatitude(), amapLocation.getLongitude());

                                                toolbarLocation.setText(lbsCity);
                                                city = lbsCity;
                                                cityCode = amapLocation.getCityCode();
                                                loadHeaderActivity();
                                                setLocationInfo(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getCity(), amapLocation.getCityCode());

                                                getNewUserGift(aMapLocation.getCityCode());
                                            }
                                        }
                                    })
                                    .build()
                                    .addExtView(contentView)
                                    .show();
                            // The client is released right after the dialog is shown; the dialog
                            // callback uses only values already captured.
                            onLocationDestroy();
                        }
                    });
        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Adds four header views to the timeline adapter in this order: banner, shortcut entries,
     * topic row and dynamic title. thumb, cancelThumb and shareCount add their count to a data
     * index before calling notifyItemChanged.
     */
    private void addHeader() {

        AutoLinearLayout bannerLayout = (AutoLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.header_home_convenientbanner, recyclerView, false);
        AutoUtils.auto(bannerLayout);
        convenientBanner = (ConvenientBanner) bannerLayout.findViewById(R.id.convenientBanner);
        mAdapter.addHeaderView(bannerLayout);
        initBanner();

        View headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.header_home_fitting_specail, recyclerView, false);
        mAdapter.addHeaderView(headerView1);
        initList(headerView1);

        View headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.header_home_topic, recyclerView, false);
        RecyclerView headerTopicView = (RecyclerView) headerView2.findViewById(R.id.topics_recyclerview);
        mAdapter.addHeaderView(headerView2);
        initTopics(headerTopicView);

        View headerView3 = LayoutInflater.from(getContext()).inflate(R.layout.header_home_dynamic_title, recyclerView, false);
        mAdapter.addHeaderView(headerView3);
    }

    /**
     * Wires the three shortcut entries in the second header. Nearby shops receive the current
     * cityCode, special topics open with the same args object, and the sign-in entry opens a fixed
     * web page. Because args is shared, special topics also receive a citycode once the shop entry
     * has been tapped.
     */
    private void initList(View headerView1) {
        View layout_shop = headerView1.findViewById(R.id.layout_shop);
        View layout_special = headerView1.findViewById(R.id.layout_special);
        View layout_sign_ceremony = headerView1.findViewById(R.id.layout_sign_ceremony);

        final FragmentArgs args = new FragmentArgs();
        layout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cityCode is read at click time, so a later city switch is reflected.
                args.add("citycode", cityCode);
                navigator.navigateToFragment(getContext(), NearShopFragment.class, args);
            }
        });

        layout_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigateToFragment(getContext(), SpecialTopicFragment.class, args);
            }
        });

        layout_sign_ceremony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigateToURL(getContext(), "http://m.app.example/activity/sign");
            }
        });

    }

    /**
     * Two indicator images, for normal and focused pages, are centred; page taps go to this
     * fragment's onItemClick.
     */
    private void initBanner() {
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(HomeFragments.this);
    }

    /**
     * Requests the banner ads for the current cityCode with the fixed slot and platform filters,
     * unwraps the response data and hands the list to onChangeActivitys. Success also moves the
     * screen out of the loading state. Failures are only printed, leaving the previous banner in
     * place.
     */
    public void loadHeaderActivity() {
        ((AdApi) adModel.getService())
                .listIndex(cityCode, position, platforms)
                .compose(this.<JsonResponse<List<Advertisement>>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<List<Advertisement>>>())
                .map(new Func1<JsonResponse<List<Advertisement>>, List<Advertisement>>() {
                    @Override
                    public List<Advertisement> call(JsonResponse<List<Advertisement>> data) {
                        return data.getData();
                    }
                })
                .subscribe(new Action1<List<Advertisement>>() {
                    @Override
                    public void call(List<Advertisement> activityses) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        onChangeActivitys(activityses);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds one image URL per ad in list order, so page i in onItemClick is ad i. Stores the list
     * before startTurning, which will not rotate while the list is null or empty.
     */
    public void onChangeActivitys(List<Advertisement> activityses) {
        ArrayList<String> activitysImages = new ArrayList<>();
        for (Advertisement act : activityses) {
            activitysImages.add(act.getPictureUrl());
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, activitysImages);
        this.activityses = activityses;
        startTurning();
    }

    /**
     * Rotation runs only while the fragment is started; onStop stops it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始自动轮播
        startTurning();

    }

    @Override
    public void onStop() {
        super.onStop();
        //停止自动轮播
        stopTurning();
    }

    /**
     * Starts rotation only when the banner exists and there is at least one ad, switching pages
     * every AUTO_TURNING_TIME, that is 5000 ms.
     */
    public void startTurning() {
        if (convenientBanner != null && activityses != null && activityses.size() > 0) {
            convenientBanner.startTurning(AUTO_TURNING_TIME);
        }
    }

    public void stopTurning() {
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Handles a banner page tap. The ad opens its web page when its action is the literal URL
     * value or it carries any non-empty web address; otherwise only the ad title is logged.
     */
    @Override
    public void onItemClick(int position) {
        Advertisement advertisement = activityses.get(position);
        if (advertisement.getAction().equals("URL") || !TextUtils.isEmpty(advertisement.getH5Url())) {
            navigator.navigateToURL(getContext(), advertisement.getH5Url());
        } else {
            Logger.d("点击广告无动作：" + advertisement.getTitle());
        }
    }

    /**
     * Backing list shared with topicAdapter; loadHeaderTopic clears and refills it in place.
     */
    final List<HomeTopicItem> topicItems = new ArrayList<>();

    /**
     * Configures the topic row as a single-row horizontal grid with vertical dividers 10 width
     * units wide. Tapping a topic opens its details by id. Tapping the more entry opens topic
     * recommendations for the cityCode read at tap time.
     */
    private void initTopics(RecyclerView headerTopicView) {
        headerTopicView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        headerTopicView.setHasFixedSize(true);
        headerTopicView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(10))
                .build());
        topicAdapter = new HomeTopicMultiQuickAdapter(topicItems);
        headerTopicView.setAdapter(topicAdapter);
        headerTopicView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                switch (view.getId()) {
                    case R.id.layout_topic:
                        args.add("topicId", topicAdapter.getItem(position).getContent().getId());
                        navigator.navigateToFragment(HomeFragments.this.getContext(), TopicDetialsFragment.class, args);
                        break;
                    case R.id.layout_topic_more:
                        args.add("cityCode", cityCode);
                        navigator.navigateToFragment(HomeFragments.this.getContext(), TopicRecommendFragment.class, args);
                        break;
                }
            }
        });

    }

    /**
     * Loads recommended topics for the current cityCode and rebuilds topicItems. Each topic
     * becomes a type-1 item, then one type-2 item with no topic is appended, so three topics give
     * four items. A failure is logged and switches the whole screen to the error state, from which
     * retry reloads.
     */
    public void loadHeaderTopic() {
        ((TopicApi) topicModel.getService())
                .listRecommend(cityCode)
                .flatMap(new DataFunc<List<Topic>>())
                .compose(this.<List<Topic>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Topic>>())
                .subscribe(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> topics) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        topicItems.clear();
                        for (Topic topic : topics) {
                            topicItems.add((new HomeTopicItem(1, topic)));
                        }
                        topicItems.add(new HomeTopicItem(2));
                        topicAdapter.setNewData(topicItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(throwable, "获取数据出错，%s", "http://api.app.example");
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    /**
     * Loads one timeline page: a refresh passes cursor 0, and load-more passes mEndTime from the
     * previous page. The map step stores the page's previous and next cursors, and a page with
     * null data becomes an empty list. For example, if the first page returns nextCursor 1200, the
     * next load-more asks for 1200. A later nextCursor of -1 makes onLoadMoreRequested stop.
     */
    private void loadData(final boolean isrefresh) {
        timelineModel
                .getHomeTimeline(0, isrefresh ? 0 : mEndTime)
                .map(new Func1<CursorPage<List<Dynamic>>, List<Dynamic>>() {
                    @Override
                    public List<Dynamic> call(CursorPage<List<Dynamic>> page) {
                        mStartTime = page.previousCursor;
                        mEndTime = page.nextCursor;
                        return page.data == null ? new ArrayList<Dynamic>() : page.getData();
                    }
                })
                .compose(this.<List<Dynamic>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Dynamic>>())
                .subscribe(new Subscriber<List<Dynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Every error ends the refresh animation and shows a toast, and a failed
                    // load-more is also marked as failed. An HTTP 401 posts an
                    // AccountStateChangeEvent with state 3. Other errors set the error state only
                    // while isPrepared is false.
                    @Override
                    public void onError(Throwable throwable) {
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_error_failed));
                        if (throwable instanceof HttpException) {
                            if (401 == ((HttpException) throwable).code()) {
                                RxBus.get().post(new AccountStateChangeEvent(3, throwable));
                            } else if (!isPrepared) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        } else if (!isPrepared) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(List<Dynamic> dynamics) {
                        onChangeDynamic(dynamics, isrefresh);
                    }
                });
    }

    /**
     * On refresh, an empty page adds the empty-state footer (only if no footer exists yet), while
     * a non-empty page removes footers and replaces the data. On load-more, the page is appended
     * and load-more is marked complete. The refresh animation ends in every case.
     */
    private void onChangeDynamic(List<Dynamic> dynamics, boolean isrefresh) {
        if (isrefresh) {
            if (dynamics.size() == 0) {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_home, null);
                if (mAdapter.getFooterLayoutCount() <= 0) {
                    mAdapter.addFooterView(emptyView);
                }
                emptyView.findViewById(R.id.btn_user_recommend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigator.navigateToFragment(getContext(), RegisterUserFragment.class, new FragmentArgs());
                    }
                });
            } else {
                if (mAdapter.getFooterLayoutCount() > 0) {
                    mAdapter.removeAllFooterView();
                }
                mAdapter.setNewData(dynamics);
            }
        } else {
            mAdapter.addData(dynamics);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    /**
     * RxBus subscriber: state 666 reloads the first timeline page, and any other state is ignored.
     */
    @Subscribe
    public void onLoginStateChangeEvent(LoginStateChangeEvent event) {
        if (event.state == 666) {
            loadData(true);
        }
    }

    /**
     * Replaces the row last opened in details (mPosition) with the updated dynamic; a null dynamic
     * is ignored.
     */
    @Subscribe
    public void onDynamicEvent(DynamicEvent event) {
        if (event.dynamic != null) {
            mAdapter.setData(mPosition, event.dynamic);
        }
    }

    /**
     * Shared by the two toolbar views bound in the view binder: location opens the city popup and
     * search opens the search screen.
     */
    @OnClick({R.id.toolbar_location, R.id.toolbar_home_search})
    public void onClickToolbar(View v) {
        switch (v.getId()) {
            case R.id.toolbar_location:
                showPopupWindow();
                break;
            case R.id.toolbar_home_search:
                navigator.navigateToSearch();
                break;
        }
    }

    /**
     * The popup and the exact list object it was built from, compared by reference in
     * showPopupWindow.
     */
    HomePopupWindow mPopupWindow = null;
    private List<OpenCity> mPopupCityList = null;

    /**
     * Error-state retry: returns to loading and starts the pull-to-refresh handler, which reloads
     * the timeline and headers. It also requests the banner and topics directly.
     */
    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        refreshView.autoRefresh();
        loadHeaderActivity();
        loadHeaderTopic();
    }

    /**
     * Logs the codes and forwards the result to Velodrome.handleResult for dispatch to this
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("\n\n\n\n\n\n\n " + requestCode + " " + resultCode);
        Velodrome.handleResult(this, requestCode, resultCode, data);
    }

    private void showPopupWindow() {

        // The popup is built from the city list held at that time, and built again once that list
        // has been replaced by a later load.
        if (mPopupWindow == null || mPopupCityList != mOpenCityList) {
            mPopupWindow = new HomePopupWindow.Builder(getActivity())
                    .addItems(mOpenCityList)
                    .build();
            mPopupCityList = mOpenCityList;
        }

        // The listener is set on every show. Choosing a city stores it with 0 coordinates in
        // preferences and LocationService and closes the popup. It then reloads the banner,
        // reports the city to the server and requests that city's gift pack. Only the banner is
        // reloaded here; topics and the timeline keep their data until the next load.
        mPopupWindow.setOnItemClickListener(new HomePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position, OpenCity openCity) {
                cityCode = openCity.cittCode;
                toolbarLocation.setText(openCity.cityName);
                prefser.put("location_city", openCity.cityName);
                prefser.put("location_cityCode", openCity.cittCode);
                prefser.put("location_city_latitude", 0D);
                prefser.put("location_city_longitude", 0D);

                LocationService.getInstance().putLocationInfo(openCity.cittCode, openCity.cityName, 0D, 0D);

                mPopupWindow.dismiss();
                loadHeaderActivity();
                setLocationInfo(0D, 0D, openCity.cityName, openCity.cittCode);
                getNewUserGift(openCity.cittCode);
            }
        });

        mPopupWindow.showPopupWindow();
    }


    /**
     * Opens the reused share dialog with a link made of a fixed share prefix, a slash and the
     * dynamic id, plus an optional thumbnail. A successful share is counted through shareCount;
     * failure and cancel only show a toast.
     */
    private void share(final int position, final Dynamic dynamic) {

        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
        }
        String mActionUrl = "http://m.app.example/share" + "/" + dynamic.getId();
        String thumbnailUrl = null;

        // The thumbnail comes from the first picture only when the list exists, is non-empty and
        // its first entry is non-null. The BIGPIC content type uses the huge image and other types
        // the scaled one; with no picture the thumbnail stays null.
        if (dynamic.getPictures() != null && !dynamic.getPictures().isEmpty() && dynamic.getPictures().get(0) != null) {
            if (TextUtils.equals("BIGPIC", dynamic.getContentType())) {
                thumbnailUrl = ((FittingPicture) dynamic.getPictures().get(0)).getHugeImage();
            } else {
                thumbnailUrl = ((FittingPicture) dynamic.getPictures().get(0)).getImageScale();
            }
        }

        mShareDialogFragment.show(HomeFragments.this.getActivity().getSupportFragmentManager(), thumbnailUrl, mActionUrl, new ShareListener() {
            @Override
            public void shareSuccess(int platform) {
                shareCount(position, dynamic, platform);
            }

            @Override
            public void shareFailure(Exception e) {
                ToastUtil.show(HomeFragments.this.getContext(), "分享失败");

            }

            @Override
            public void shareCancel() {
                ToastUtil.show(HomeFragments.this.getContext(), "取消分享");
            }
        });
    }

    /**
     * Maps the platform code to the name sent with the share count: 1 qq, 2 qzone, 3 wechat, 4
     * wechattimeline, 5 weibo. Any other code keeps the default wechat, so platform 4 sends
     * wechattimeline and platform 9 sends wechat.
     */
    private void shareCount(final int position, final Dynamic dynamic, int platform) {
        String name = "wechat";
        switch (platform) {
            case 1:
                name = "qq";
                break;
            case 2:
                name = "qzone";
                break;
            case 3:
                name = "wechat";
                break;
            case 4:
                name = "wechattimeline";
                break;
            case 5:
                name = "weibo";
                break;
        }

        mShareModel.shareCount("timeline", dynamic.getLinkUrl(), dynamic.getId(), name)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    // Increments the passed dynamic's share count and writes it to the adapter's
                    // item at position. The row is then redrawn at position plus the header count,
                    // so data index 2 with four headers redraws adapter row 6.
                    @Override
                    public void onNext(JsonResponse response) {
                        ToastUtil.show(HomeFragments.this.getContext(), "分享成功");
                        Dynamic dynamic1 = (Dynamic) mAdapter.getItem(position);
                        dynamic1.setShareQuantity(dynamic.shareQuantity = dynamic.shareQuantity + 1);
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    }
                });
    }

    /**
     * Sends a like for the dynamic. Only successful responses are examined; their code picks the
     * toast and, for code 1, the item update. Other codes and errors leave the screen unchanged.
     */
    private void thumb(final Dynamic dynamic, final int position) {
        ((ShareApi) mShareModel.getService())
                .thumb(dynamic.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {

                            switch (data.getCode()) {
                                case 0: //0:点赞请求重复
                                    ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.home_already_thumb));
                                    break;
                                case 1: //1:点赞请求成功点赞
                                    ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.home_thumb));
                                    ((Dynamic) mAdapter.getItem(position)).setIslike(true);
                                    Dynamic dynamic1 = (Dynamic) mAdapter.getItem(position);
                                    // Increments the passed dynamic's like count and stores the
                                    // same value on the adapter's item, so 7 likes become 8, then
                                    // redraws the row offset by the header count.
                                    dynamic1.setLikeQuantity(dynamic.likeQuantity = dynamic.likeQuantity + 1);
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                    break;
                                case 2: //2:点赞请求没有成功点赞
                                    ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.home_thumb_failure));
                                    break;
                            }

                        }
                    }
                });
    }

    /**
     * Mirror of thumb for removing a like: code 1 clears the flag and decrements the count, so 8
     * likes become 7.
     */
    private void cancelThumb(final Dynamic dynamic, final int position) {

        ((ShareApi) mShareModel.getService())
                .cancelThumb(dynamic.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {

                            switch (data.getCode()) {
                                case 0: //0:取消点赞失败
                                    ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.home_already_cancel_thumb));
                                    break;
                                case 1: //1:取消点赞成功
                                    ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.home_cancel_thumb));
                                    ((Dynamic) mAdapter.getItem(position)).setIslike(false);
                                    Dynamic dynamic1 = (Dynamic) mAdapter.getItem(position);
                                    dynamic1.setLikeQuantity(dynamic.likeQuantity = dynamic.likeQuantity - 1);
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                    break;
                                case 2: //2:取消点赞请求没有成功
                                    ToastUtil.show(HomeFragments.this.getContext(), HomeFragments.this.getString(R.string.home_thumb_failure));
                                    break;
                            }

                        }
                    }
                });
    }

    /**
     * Called by the adapter when the list end is reached. A next cursor of -1 means no further
     * pages, so loadMoreEnd is posted to the list's message queue instead of being called inside
     * this callback. Any other cursor loads the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mEndTime != -1) {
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

    /**
     * Closes the popup only if it is showing and drops it so the next view builds a new one, then
     * releases the location client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        }
        onLocationDestroy();
    }

    /**
     * Destroys the location client if one exists and clears the listener field. Called after the
     * dialog is shown, on location errors and when the view is destroyed.
     */
    private void onLocationDestroy() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        mLocationListener = null;
    }

    /**
     * Delegates the gift-pack request for a city code to the host activity, which therefore has to
     * be a MainActivity.
     */
    private void getNewUserGift(String cityCode) {
        ((MainActivity) getActivity()).getGiftPack(cityCode);
    }

}
