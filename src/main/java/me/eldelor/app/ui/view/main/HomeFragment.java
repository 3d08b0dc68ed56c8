/*
 * Shows the home feed: a pull-to-refresh, load-more list of status posts below four header views
 * (an ad banner, a row of shortcut entries, a horizontal topic strip and a feed title), with a
 * toolbar that fades in and changes colour as the list scrolls. onViewCreated restores the saved
 * city, builds the adapter and headers, then calls lazyLoad, which starts the first loads once per
 * created view when the fragment is prepared and visible. The fields city and cityCode are shared
 * state: the city popup or an accepted location dialog changes them, and the banner, topic and
 * shop requests read them. Network results reach the views through subscribers that are bound to
 * the fragment's lifecycle. After the open-city list loads, a single AMap location fix is
 * requested; if the fix lies in an open city other than the current one, the user is asked whether
 * to switch.
 */
package me.eldelor.app.ui.view.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.AdApi;
import me.eldelor.app.api.OpenCityApi;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.TopicApi;
import me.eldelor.app.api.UpdateApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.StatusEntity;
import me.eldelor.app.api.entity.element.Advertisement;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.OpenCity;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Status;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.api.entity.element.Update;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.itemclick.TopicListener;
import me.eldelor.app.common.adapter.recycleradapter.HomeDynamicQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.HomeTopicMultiQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.entity.HomeTopicItem;
import me.eldelor.app.common.appupdate.AppUpdate;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.LoginStateChangeEvent;
import me.eldelor.app.common.holder.NetworkImageHolderView;
import me.eldelor.app.common.popupwindow.HomePopupWindow;
import me.eldelor.app.common.recyclerview.OnRcvScrollListener;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.LocationService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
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
import me.eldelor.app.ui.view.home.NearShopFragment;
import me.eldelor.app.ui.view.home.RegisterUserFragment;
import me.eldelor.app.ui.view.home.SpecialTopicFragment;
import me.eldelor.app.ui.view.home.TopicDetialFragment;
import me.eldelor.app.ui.view.homepage.UserFragment;
import me.eldelor.app.ui.view.share.DynamicDetailFragment;
import me.eldelor.app.ui.view.topic.TopicRecommendFragment;
import me.eldelor.app.widget.NestRecyclerView;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Also acts as the banner's item-click listener through onItemClick and as the feed adapter's
 * load-more listener through onLoadMoreRequested.
 */
public class HomeFragment extends LazyFragment implements OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Interval passed to ConvenientBanner.startTurning: 5 * 1000 = 5000 milliseconds between
     * automatic page turns.
     */
    private static final long AUTO_TURNING_TIME = 5 * 1000L;
    /**
     * Set by the view binder and cleared again on unbind, so these fields hold views only while
     * the view exists.
     */
    @Bind(R.id.viewToolbar)
    View viewToolbar;
    @Bind(R.id.toolbar_location)
    TextView toolbarLocation;
    @Bind(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @Bind(R.id.toolbar_home_search)
    AutoRelativeLayout toolbarHomeSearch;
    @Bind(R.id.view_divider)
    View viewDivider;

    @Bind(R.id.recycler_view)
    NestRecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    /**
     * Set at the end of lazyLoad so that the first load runs only once per created view.
     */
    private boolean adapterHasCreated = false;
    /**
     * True once a popup has been built from a non-empty open-city list. Until then,
     * showPopupWindow builds a new popup on every open, so a list that arrives later still gets
     * shown.
     */
    private boolean openCityData = false;

    /**
     * Set at the end of onViewCreated. lazyLoad returns early until then, because the views and
     * adapters it uses are created in that method.
     */
    private boolean isPrepared;

    @Inject
    TopicModel topicModel;

    @Inject
    SpecialModel specialModel;

    @Inject
    AdModel adModel;

    @Inject
    TimelineModel timelineModel;

    @Inject
    UserModel userModel;

    @Inject
    UpdateModel updateModel;

    @Inject
    OpenCityModel openCityModel;

    @Inject
    ShareModel mShareModel;

    @Inject
    FriendshipModel mFriendshipModel;

    @Inject
    Prefser prefser;

    /**
     * Timeline paging cursor. A refresh sends 0 instead; each received page overwrites this with
     * its nextCursor, and onLoadMoreRequested treats -1 as the end of paging.
     */
    protected long cursor = 0;

    /**
     * Id of the last status on the most recent page, sent with the next load-more request. It is
     * null after an empty page and is not sent on a refresh.
     */
    protected String current = null;

    /**
     * These single-element arrays are passed unchanged to AdApi.listIndex, together with cityCode,
     * as its position and platform arguments.
     */
    private String[] position = new String[]{"user_app_top_column"};

    private String[] platforms = new String[]{"user_app"};

    /**
     * Ads now shown in the banner, in page order. onItemClick indexes it by page position, and
     * startTurning starts only when it is non-empty.
     */
    private List<Advertisement> activityses = null;

    /**
     * Taken from the banner header that addHeader inflates. The scroll listener divides by its
     * height, so it must be set before the list can scroll.
     */
    @Nullable
    ConvenientBanner convenientBanner;

    /**
     * Item type given to each real topic in the strip. The trailing more entry is built with the
     * other HomeTopicItem constructor.
     */
    private static final int TOPIC_CATE = 1;

    /**
     * Picture index last tapped in a feed grid; it is written when a grid picture opens the
     * preview.
     */
    private int mPosition;

    private HomeDynamicQuickAdapter mAdapter;

    /**
     * Backing list given to the feed adapter when it is created. Later pages arrive through
     * setNewData on refresh and addData on load-more.
     */
    private List<Status> mList = new ArrayList<>();

    /**
     * Cities from the open-city request; empty until that request succeeds. The location callback
     * needs it non-empty, and the city popup lists it.
     */
    private List<OpenCity> mOpenCityList = new ArrayList<>();

    private User mUser;

    // 声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    // 声明AMapLocationListener回调函数
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        // Handles the fix requested by initLocation. A successful fix is stored in
        // LocationService. It is then dropped unless the open-city list is loaded and contains its
        // city code. If it matches the current cityCode, it is reported to the server without
        // asking; otherwise a dialog asks whether to switch to the located city.
        @Override
        public void onLocationChanged(final AMapLocation amapLocation) {
            // Stops the client if it is still running, so no further fixes arrive while this one
            // is handled.
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
            // Wraps the fix in a one-item Observable so the checks below can be chained. No
            // scheduler is applied, so every step and the dialog run on the thread that delivered
            // the callback.
            Observable.create(new Observable.OnSubscribe<AMapLocation>() {
                @Override
                public void call(Subscriber<? super AMapLocation> subscriber) {
                    subscriber.onNext(amapLocation);
                    subscriber.onCompleted();
                }
            }).filter(new Func1<AMapLocation, Boolean>() {
                @Override
                public Boolean call(AMapLocation aMapLocation) {
                    return amapLocation != null;
                }
            }).filter(new Func1<AMapLocation, Boolean>() {
                @Override
                public Boolean call(AMapLocation aMapLocation) {
                    // In AMap, error code 0 means a successful fix; any other code ends the chain
                    // here.
                    return amapLocation.getErrorCode() == 0;
                }
            }).doOnNext(new Action1<AMapLocation>() {
                @Override
                public void call(AMapLocation aMapLocation) {
                    LocationService.getInstance().putLocationInfo(aMapLocation);
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.show(getContext(), amapLocation.getErrorInfo());
                }
            }).filter(new Func1<AMapLocation, Boolean>() {
                @Override
                public Boolean call(AMapLocation aMapLocation) {
                    // Without the open-city list the city cannot be checked, so the fix is
                    // dropped.
                    return !(mOpenCityList == null || mOpenCityList.size() == 0);
                }
            }).flatMap(new Func1<AMapLocation, Observable<AMapLocation>>() {
                @Override
                public Observable<AMapLocation> call(AMapLocation aMapLocation) {
                    // Searches the open cities by city code. A city not in the list becomes an
                    // error, and the subscriber's empty onError ends the chain without any
                    // message.
                    for (OpenCity openCity : mOpenCityList) {
                        if (TextUtils.equals(openCity.cittCode, amapLocation.getCityCode())) {
                            return Observable.just(amapLocation);
                        }
                    }
                    return Observable.error(new Exception());
                }
            }).filter(new Func1<AMapLocation, Boolean>() {
                @Override
                public Boolean call(AMapLocation aMapLocation) {
                    // When the fix is in the already selected city, its coordinates go to the
                    // server directly and the fix stops here. Only a different open city reaches
                    // the dialog below.
                    if (TextUtils.equals(amapLocation.getCityCode(), cityCode)) {
                        setLocationInfo(amapLocation.getLongitude(), amapLocation.getLatitude(),
                                amapLocation.getCity(), amapLocation.getCityCode());
                    }
                    return !TextUtils.equals(amapLocation.getCityCode(), cityCode);
                }
            }).subscribe(new Subscriber<AMapLocation>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(final AMapLocation aMapLocation) {
                    // Removes the last character of the located city name. For example, a
                    // five-character name becomes four characters, and this shorter form is both
                    // shown and saved.
                    final String lbsCity = aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1);
                    View contentView = View.inflate(getContext(), R.layout.alertview_location_home, null);
                    TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
                    // The dialog title is the city-location string, formatted with the shortened
                    // city name.
                    tvLocation.setText(String.format(mActivity.getString(R.string.home_city_location_title), lbsCity));
                    AlertView alertView = new AlertView.Builder()
                            .setContext(getContext())
                            .setCancelText(mActivity.getString(R.string.home_city_location_cancle))
                            .setDestructive(mActivity.getString(R.string.home_city_location_confirm))
                            .setStyle(AlertView.Style.Alert)
                            .setOnItemClickListener(new com.bigkoo.alertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(AlertView alertView, int position) {
                                    // Only position 0 applies the switch; every other position
                                    // leaves the saved and current city as they were.
                                    if (position == 0) {
                                        // Saves the city code, name and coordinates so that
                                        // onViewCreated restores them on the next start. Then it
                                        // updates the toolbar and fields, reloads the banner for
                                        // the new code and reports the location.
                                        prefser.put("location_cityCode", aMapLocation.getCityCode());
                                        prefser.put("location_city", lbsCity);
                                        prefser.put("location_city_latitude", aMapLocation.getLatitude());
                                        prefser.put("location_city_longitude", aMapLocation.getLongitude());
                                        toolbarLocation.setText(lbsCity);
                                        city = lbsCity;
                                        cityCode = aMapLocation.getCityCode();
                                        loadHeaderActivity();
                                        setLocationInfo(aMapLocation.getLongitude(), aMapLocation.getLatitude(),
                                                aMapLocation.getCity(), aMapLocation.getCityCode());
                                    }

                                }
                            }
                    ).build();
                    // The message built from contentView is shown as the dialog's extra view.
                    alertView.addExtView(contentView);
                    alertView.show();

                }
            });
        }
    };
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Selected city code and name. onViewCreated reads them from Prefser with fixed defaults.
     * cityCode is sent with the banner, topic, shop and topic-recommend requests and is compared
     * with each location fix.
     */
    private String cityCode;
    private String city;
    /**
     * Default Realm instance opened in onViewCreated, used there to find the logged-in user.
     */
    Realm realm;

    /**
     * Items of the topic strip. topicAdapter is built on this same list; loadHeaderTopic appends
     * to it, and onDestroyView clears it so a recreated view starts empty.
     */
    final List<HomeTopicItem> topicItems = new ArrayList<>();
    HomeTopicMultiQuickAdapter topicAdapter;

    /**
     * User ids returned by the attention-list request. The list is replaced only when the response
     * reports success.
     */
    private List<Long> mAttentionList = new ArrayList<>();
    /**
     * City picker, created lazily by showPopupWindow and dropped in onDestroyView if it is
     * showing.
     */
    HomePopupWindow mPopupWindow = null;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected
    @LayoutRes
    int inflateContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected String getTitle() {
        return " ";
    }


    @Override
    protected void injectorPresenter() {
        // Fills the @Inject fields of this fragment through the API component; the models and
        // prefser are used from onViewCreated on.
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realm = Realm.getDefaultInstance();
        mUser = realm.where(User.class).equalTo("isLogin", true).findFirst();
        // Restores the last chosen city. The fixed defaults apply until a city is picked in the
        // popup or accepted in the location dialog.
        city = prefser.get("location_city", String.class, "南京");
        cityCode = prefser.get("location_cityCode", String.class, "025");
        // The screen stays in the loading state until the banner or topic request switches it to
        // content, or the topic request switches it to error.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter must exist before addHeader, which adds the four headers to it in display
        // order.
        mAdapter = new HomeDynamicQuickAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // The divider is one design pixel thick, scaled to the screen width by AutoUtils.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(1))
                .colorResId(R.color.line)
                .build());
        addHeader();
        mAdapter.setOnLoadMoreListener(this);
        final FragmentArgs args = new FragmentArgs();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the Shard of the clicked row by its position. The view id then decides
                // between the author's page, the post detail and the like toggle.
                final Shard item = mAdapter.getItem(position).getContent();
                switch (view.getId()) {
                    case R.id.tv_user_name:
                    case R.id.sdv_avatar:
                        args.add("user", item.getUser());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.layout_dynamic:
                        args.add("shard", item);
                        navigator.navigateToFragment(getContext(), DynamicDetailFragment.class, args);
                        break;
                    // Neither branch changes the row right away; the row updates only when the
                    // server's reply carries code 1.
                    case R.id.tv_thumb:
                        if (CheckNullUtils.isEmpty(item.getIslike())) {
                            cancelThumb(item, position);
                        } else {
                            thumb(item, position);
                        }
                        break;
                }
            }
        });
        mAdapter.setFeedGridViewListener(new HomeDynamicQuickAdapter.FeedGridViewListener() {
            @Override
            public void onClickFeedGridListener(List<FittingPicture> pics, int position, Shard shard) {
                Logger.d("==========homeFragment=" + pics);
                mPosition = position;
                navigator.navigateToScalePreview(new PreviewBean(pics, position, shard));
            }
        });

        // A tapped topic tag in a post opens that topic's detail page.
        mAdapter.setTopicListener(new TopicListener() {
            @Override
            public void onClickTopic(String id) {
                Logger.d("========TopicListener");
                FragmentArgs args = new FragmentArgs();
                args.add("topicId", id);
                navigator.navigateToFragment(getContext(), TopicDetialFragment.class, args);
            }
        });


        // Keeps horizontal swipes, such as those on the banner or the topic strip, from starting a
        // pull-to-refresh.
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads only the feed from its first page; the banner, topics and
                // open-city list are not requested again.
                loadData(true);
            }
        });

        recyclerView.addOnScrollListener(new OnRcvScrollListener() {

            @Override
            public void onScrollStateChanged(int newState) {
                super.onScrollStateChanged(newState);
                // Pauses Fresco image loading while the list moves and resumes it once scrolling
                // stops. The isPaused checks avoid repeated calls on each state change.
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

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Thresholds are integer fractions of the banner height. Below one fifth, the
                // toolbar buttons keep their background shape; at one half or less, the icons and
                // text are white and the divider is hidden. For example, with a 500-pixel banner,
                // 80 keeps the shapes and white icons, while 300 clears the shapes and switches to
                // black icons.
                if (distanceY < convenientBanner.getHeight() / 5) {
                    toolbarLocation.setBackgroundResource(R.drawable.shape_home_toolbar_bg);
                    toolbarHomeSearch.setBackgroundResource(R.drawable.shape_home_toolbar_bg);
                } else {
                    toolbarLocation.setBackgroundColor(0);
                    toolbarHomeSearch.setBackgroundColor(0);
                }
                // Toolbar alpha is distanceY divided by the banner height. For example, 250 over
                // 500 gives 0.5.
                viewToolbar.setAlpha(Math.abs(distanceY * 1.0f / convenientBanner.getHeight()));
                if (distanceY <= convenientBanner.getHeight() / 2) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_home_location_white);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toolbarLocation.setCompoundDrawables(drawable, null, null, null);
                    toolbarLocation.setTextColor(Color.WHITE);
                    ivHomeSearch.setImageResource(R.mipmap.ic_home_search_white);
                    viewDivider.setVisibility(View.GONE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_home_location_black);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toolbarLocation.setCompoundDrawables(drawable, null, null, null);
                    toolbarLocation.setTextColor(Color.BLACK);
                    ivHomeSearch.setImageResource(R.mipmap.ic_home_search_black);
                    viewDivider.setVisibility(View.VISIBLE);
                }
            }
        });

        // isPrepared is set only after every view and adapter exists. lazyLoad is then tried
        // directly, since the fragment may already be visible.
        isPrepared = true;
        // The update check runs on each view creation, independent of the lazyLoad guard.
        checkUpdate();
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is prepared and the fragment is visible, and only if this view
        // has not yet loaded. onDestroyView resets adapterHasCreated, so each new view loads once.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        toolbarLocation.setText(city);
        // These requests run concurrently. Location starts only when the open-city request
        // completes, from inside loadOpenCityData.
        loadAttentionList();
        loadHeaderActivity();
        loadHeaderTopic();
        loadData(true);
        loadOpenCityData();
        adapterHasCreated = true;
    }

    private void checkUpdate() {
        ((UpdateApi) updateModel.getService()).updateInfo("user")
                .compose(this.<JsonResponse<Update>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Update>>())
                .subscribe(new Action1<JsonResponse<Update>>() {
                    @Override
                    public void call(JsonResponse<Update> data) {
                        // An update is offered only when the response reports success and its
                        // ignore value is non-empty. Request errors are dropped without any
                        // message.
                        if (data.getSuccess()) {
                            if (!CheckNullUtils.isEmpty(data.getData().getIgnore())) {
                                AppUpdate.update(getContext(), data.getData(), false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Stores the open-city list and then starts location in onCompleted, so the location callback
     * can match fixes against it. An error ends the chain and location is never started.
     */
    private void loadOpenCityData() {
        ((OpenCityApi) openCityModel.getService()).listOpenCity()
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
     * Sends a location to the server. The response is only logged and failures are ignored. The
     * city popup passes 0 for both coordinates.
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
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        Logger.d("=========jsonResponse" + jsonResponse.getSuccess());
                    }
                });
    }

    /**
     * Keeps the client and option across calls, applies the listener and options again, and starts
     * one low-power fix. onDestroyView destroys the client and nulls it, so the next call builds a
     * new one.
     */
    private void initLocation() {
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        if (mLocationOption == null) {
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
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

    /**
     * Each header is inflated with recyclerView as parent only for its layout params and is not
     * attached. convenientBanner must be assigned before initBanner, which configures it.
     */
    private void addHeader() {
        AutoLinearLayout bannerLayout = (AutoLinearLayout)
                LayoutInflater.from(getContext()).inflate(R.layout.header_home_convenientbanner, recyclerView, false);
        // AutoUtils scales the banner header's design sizes to the screen.
        AutoUtils.auto(bannerLayout);
        convenientBanner = (ConvenientBanner) bannerLayout.findViewById(R.id.convenientBanner);
        mAdapter.addHeaderView(bannerLayout);
        initBanner();

        View headerViewList = LayoutInflater.from(getContext()).inflate(R.layout.header_home_fitting_specail, recyclerView, false);
        mAdapter.addHeaderView(headerViewList);
        initList(headerViewList);
        View headerTopic = LayoutInflater.from(getContext()).inflate(R.layout.header_home_topic, recyclerView, false);
        RecyclerView headerTopicView = (RecyclerView) headerTopic.findViewById(R.id.topics_recyclerview);
        mAdapter.addHeaderView(headerTopic);
        initTopics(headerTopicView);
        View headerDynamic = LayoutInflater.from(getContext()).inflate(R.layout.header_home_dynamic_title, recyclerView, false);
        mAdapter.addHeaderView(headerDynamic);
    }

    /**
     * Wires the three shortcut entries. They share one FragmentArgs, and the shop entry reads
     * cityCode at click time, so it follows later city changes.
     */
    private void initList(View headerViewList) {
        View layoutShop = headerViewList.findViewById(R.id.layout_shop);
        View layoutSpecial = headerViewList.findViewById(R.id.layout_special);
        View layoutSignCeremony = headerViewList.findViewById(R.id.layout_sign_ceremony);
        //到店
        final FragmentArgs args = new FragmentArgs();
        layoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                args.add("citycode", cityCode);
                navigator.navigateToFragment(getContext(), NearShopFragment.class, args);
            }
        });
        //专题
        layoutSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigateToFragment(getContext(), SpecialTopicFragment.class, args);
            }
        });

        layoutSignCeremony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(getContext(), "后续开放");
            }
        });


    }

    private void initBanner() {
        // The two indicator images mark normal and selected pages. Page clicks go to this
        // fragment's onItemClick.
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this);
    }

    /**
     * Fetches the banner ads for the current cityCode and replaces the banner pages. Success
     * switches the screen to content; a failure is only printed, so the state set by other
     * requests stays.
     */
    public void loadHeaderActivity() {
        ((AdApi) adModel.getService()).listIndex(cityCode, position, platforms)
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
     * Collects each ad's picture URL in order, rebuilds the banner pages, keeps the list for click
     * lookup and starts turning. For example, with two ads the banner has two pages, and a click
     * on page 1 maps to the second ad.
     */
    public void onChangeActivitys(List<Advertisement> activityses) {
        ArrayList<String> activitysImages = new ArrayList<String>();
        for (Advertisement act : activityses) {
            Logger.d("===========act=" + act);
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
     * The banner turns only while the fragment is started. startTurning does nothing until ads
     * have loaded.
     */
    @Override
    public void onStart() {
        super.onStart();
        startTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTurning();
    }

    public void startTurning() {
        // Turning starts only after a banner exists and at least one ad is in place, because
        // startTurning also runs from onStart before any ads arrive.
        if (convenientBanner != null && activityses != null && activityses.size() > 0) {
            convenientBanner.startTurning(AUTO_TURNING_TIME);
        }
    }

    public void stopTurning() {
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The page index matches the order of activityses, since onChangeActivitys builds the
        // pages from that list in order.
        Advertisement advertisement = activityses.get(position);

        // Opens the H5 URL when the action is exactly URL or when any H5 URL is set; other ads
        // only log their title. getAction must be non-null here.
        if (advertisement.getAction().equals("URL") || !TextUtils.isEmpty(advertisement.getH5Url())) {
            navigator.navigateToURL(getContext(), advertisement.getH5Url());
        } else {
            Logger.d("点击广告无动作：" + advertisement.getTitle());
        }
    }

    /**
     * Sets up the horizontal topic strip. A tapped topic opens its detail page, and the trailing
     * more item opens the recommendations for the current cityCode.
     */
    private void initTopics(RecyclerView headerTopicView) {
        // A single-row GridLayoutManager laid out horizontally makes the strip scroll sideways; a
        // vertical divider 10 design pixels wide separates the items.
        headerTopicView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        headerTopicView.setHasFixedSize(true);
        headerTopicView.addItemDecoration(new VerticalDividerItemDecoration
                .Builder(getContext())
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
                        navigator.navigateToFragment(getContext(), TopicDetialFragment.class, args);

                        break;
                    case R.id.layout_topic_more:
                        args.add("cityCode", cityCode);
                        navigator.navigateToFragment(getContext(), TopicRecommendFragment.class, args);
                        break;

                }
            }
        });
    }

    /**
     * Appends one TOPIC_CATE item per recommended topic, plus one more item, to topicItems and
     * gives the list to the adapter. For example, three topics give four strip items. Items are
     * added to whatever topicItems already holds, because it is cleared only in onDestroyView.
     */
    public void loadHeaderTopic() {
        ((TopicApi) topicModel.getService()).listRecommend(cityCode)
                .flatMap(new DataFunc<List<Topic>>())
                .compose(this.<List<Topic>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Topic>>())
                .subscribe(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> topics) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        for (Topic topic : topics) {
                            topicItems.add(new HomeTopicItem(TOPIC_CATE, topic));
                        }

                        // trailing "more" entry
                        topicItems.add(new HomeTopicItem(2));
                        topicAdapter.setNewData(topicItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(throwable, "获取数据出错，%s", "http://api.service.example");
                        // A topic failure switches the screen to the error state, whose retry view
                        // calls retry.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    /**
     * Replaces mAttentionList only on a successful response; errors are ignored.
     */
    private void loadAttentionList() {
        ((UserApi) userModel.getService()).getAttentionList()
                .compose(this.<JsonResponse<List<Long>>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<List<Long>>>())
                .subscribe(new Subscriber<JsonResponse<List<Long>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonResponse<List<Long>> resp) {
                        if (resp.getSuccess()) {
                            mAttentionList = resp.getData();
                        }
                    }
                });
    }

    /**
     * Loads one timeline page. A refresh starts at cursor 0 with no last id; a load-more sends the
     * stored cursor and the last received status id. The map step saves the new paging state
     * before the list reaches onChangeShards.
     */
    private void loadData(final boolean isrefresh) {
        long _cursor;
        if (isrefresh) {
            _cursor = 0;
        } else {
            _cursor = cursor;
        }

        String s = isrefresh ? null : current;
        timelineModel.pullStatus(_cursor, s)
                .map(new Func1<StatusEntity.StatusPage, List<Status>>() {
                    @Override
                    public List<Status> call(StatusEntity.StatusPage page) {
                        Status last = null;
                        // For example, a page of 20 statuses with nextCursor 40 sets cursor to 40
                        // and current to the twentieth status's id. An empty or null page sets
                        // current to null.
                        cursor = page.nextCursor;
                        if (page.data == null || page.data.size() == 0) {
                            current = null;
                        } else {
                            int len = page.data.size();
                            if (len > 0) {
                                last = page.data.get(len - 1);
                            }
                            current = last != null ? last.getId() : null;
                        }
                        // A null page list becomes an empty list, so onChangeShards never gets
                        // null.
                        return page.data == null ? new ArrayList<Status>() : page.getData();
                    }
                })
                .compose(this.<List<Status>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Status>>())
                .subscribe(new Subscriber<List<Status>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure stops the refresh indicator and shows a generic toast before
                        // the error is classified.
                        refreshView.refreshComplete();
                        ToastUtil.show(getContext(), getString(R.string.common_error_failed));
                        if (e instanceof HttpException) {
                            // A 401 response is posted on RxBus as an account state change. Other
                            // failures switch to the error state only while isPrepared is false.
                            if (401 == ((HttpException) e).code()) {
                                //登入失败
                                RxBus.get().post(new AccountStateChangeEvent(3, e));
                            } else {
                                if (!isPrepared) {
                                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                            }
                        }else {
                            if (!isPrepared) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        }

                    }

                    @Override
                    public void onNext(List<Status> statuses) {
                        onChangeShards(statuses, isrefresh);
                    }
                });


    }

    /**
     * RxBus subscriber. An event whose state equals 666 reloads the feed from its first page; any
     * other state is ignored.
     */
    @Subscribe
    public void onLoginStateChangeEvent(LoginStateChangeEvent event) {
        if (event.state == 666) {
            loadData(true);
        }
    }

    /**
     * On refresh, an empty result keeps the existing rows and adds the empty-state footer, while a
     * non-empty result removes any footer and replaces the rows. On load-more, rows are appended
     * and the load-more state is completed. The pull-to-refresh indicator is stopped in every
     * case.
     */
    public void onChangeShards(List<Status> statuses, boolean isrefresh) {
        if (isrefresh) {
            if (statuses.size() == 0) {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_home, null);
                // Adds the footer only if the adapter has none, so repeated empty refreshes do not
                // stack copies.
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
                mAdapter.setNewData(statuses);
            }
        } else {
            mAdapter.addData(statuses);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    /**
     * The location view opens the city popup and the search view opens search. The view binder
     * also wires both with debounced listeners.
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
     * Returns to the loading state and starts an automatic pull-to-refresh, whose handler reloads
     * the feed. It also requests the banner and topics again.
     */
    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        refreshView.autoRefresh();
        loadHeaderActivity();
        loadHeaderTopic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.i("\n\n\n\n\n\n\n " + requestCode + " " + resultCode);
        Velodrome.handleResult(this, requestCode, resultCode, data);

    }

    private void showPopupWindow() {
        // The popup is built with the open-city list and rebuilt until that list has loaded. The
        // click listener is re-set on every show.
        if (mPopupWindow == null || !openCityData) {
            openCityData = mOpenCityList != null && mOpenCityList.size() > 0;
            mPopupWindow = new HomePopupWindow.Builder(getActivity())
                    .addItems(mOpenCityList)
                    .build();
        }

        mPopupWindow.setOnItemClickListener(new HomePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position, OpenCity openCity) {
                // Saves only the city name and code; coordinates saved by an earlier location
                // choice stay as they are.
                cityCode = openCity.cittCode;
                toolbarLocation.setText(openCity.cityName);
                prefser.put("location_city", openCity.cityName);
                prefser.put("location_cityCode", openCity.cittCode);
                mPopupWindow.dismiss();

                loadHeaderActivity();
                // The banner is reloaded for the new code, and the server receives the city with 0
                // for both coordinates.
                setLocationInfo(0d, 0d, openCity.cityName, openCity.cittCode);
            }
        });
        mPopupWindow.showPopupWindow();
    }

    /**
     * Asks the server to like a post. Only a successful response has any effect: code 1 marks the
     * row liked, adds one to likeQty (7 becomes 8) and redraws the list, while codes 0 and 2 only
     * show a toast. Errors are printed.
     */
    private void thumb(final Shard shard, final int position) {
        ((ShareApi) mShareModel.getService()).thumb(shard.getId())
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
                                case 0:
                                    ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb));
                                    mAdapter.getItem(position).getContent().setIslike(true);
                                    mAdapter.getItem(position).getContent().setLikeQty(++shard.likeQty);
                                    Logger.d("========Thumb" + shard.likeQty);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of thumb for removing a like. Code 1 clears the liked flag, subtracts one from
     * likeQty (8 becomes 7) and redraws the list; codes 0 and 2 only show a toast.
     */
    private void cancelThumb(final Shard shard, final int position) {
        ((ShareApi) mShareModel.getService()).cancelThumb(shard.getId())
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
                                case 0:
                                    ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
                                    mAdapter.getItem(position).getContent().setIslike(false);
                                    mAdapter.getItem(position).getContent().setLikeQty(--shard.likeQty);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1, stored from a page's nextCursor, means no further pages, so no request
        // is made.
        if (cursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the list's queue, so it runs after this callback returns
            // instead of inside it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

    /**
     * Dismisses and drops a showing popup, destroys the location client so that initLocation
     * builds a new one, clears the topic items and resets adapterHasCreated so that the next view
     * loads everything again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        topicItems.clear();
        adapterHasCreated = false;
    }
}
