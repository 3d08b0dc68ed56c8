/*
 * Shows the user's footprints as a cursor-paged list with pull-to-refresh, load-more and a header
 * bar that follows the first visible item, and offers a picture selection mode for publishing a
 * comment, publishing a share or deleting pictures. The view is set up once in onViewCreated, and
 * lazyLoad then loads the shopping trail and the first page a single time. type, mode,
 * maxSelectSize, selectPhotoSize and selects hold the selection state: changeMode sets the limit
 * from type, transformList stamps the mode onto every picture, child clicks change the set, and
 * the save button acts on type before resetSelectMode restores normal mode. Starting with a
 * non-normal "type" argument marks the page as launched alone, so save and back finish the
 * activity.
 */
package me.eldelor.app.ui.view.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.clans.fab.FloatingActionMenu;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FootprintApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Footprint;
import me.eldelor.app.api.entity.element.ShoppingTrail;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.api.itemclick.FootprintItemClickListener;
import me.eldelor.app.common.adapter.recycleradapter.FootprintPicQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.FootprintQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.popupwindow.ShoppingTrailPopupWindow;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareListener;
import me.eldelor.app.common.tools.DateUtil;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.tools.viewpagercard.CardPagerAdapter;
import me.eldelor.app.common.tools.viewpagercard.ShadowTransformer;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FootprintModel;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.view.footprint.CreateDianpingFragment;
import me.eldelor.app.ui.view.footprint.CreateShareFragment;
import me.eldelor.app.widget.loadmore.MyLoadMoreView;
import me.eldelor.app.widget.multipage.MultiStateView;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.functions.Func1;

/*
 * 足记列表页面
 */
public class FootprintsFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    //添加点评的type
    public static final String TYPE_PUBLISH_DIANPING = "dianping";
    //添加说说的type
    public static final String TYPE_PUBLISH_SHARD = "shard";
    //删除足记照片的type
    public static final String TYPE_DELETE = "delfitting";
    //进入不带编辑功能的type
    public static final String TYPE_PUBLISH_NORMAL = "normal";
    //发表点评最多可以选几张照片
    private static final int MAX_SELECT_PUBLISH_DIANPING = 6;
    //添加说说最多可以选几张照片
    private static final int MAX_SELECT_PUBLISH_SHARD = 6;
    //删除照片最多可以选几张照片
    private static final int MAX_SELECT_DELETE = 999;

    /**
     * Provides both the paged footprint query and the raw API service used for the shopping trail
     * and for deleting pictures.
     */
    @Inject
    FootprintModel footprintModel;

    /**
     * 正常查看照片
     */
    public int mode = 0;
    /**
     * 单独启动时，返回将直接关闭页面
     */
    private boolean singleLaunch = false;
    //进入的类型
    public String type = TYPE_PUBLISH_NORMAL;
    /**
     * 编辑照片：当前选择照片的数量
     */
    private int selectPhotoSize = 0;
    /**
     * 编辑照片：最大可以选几张
     */
    private int maxSelectSize = 0;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.suspension_bar)
    AutoRelativeLayout mSuspensionBar;
    @Bind(R.id.layout_red_point)
    AutoLinearLayout mLayoutRedPoint;
    @Bind(R.id.tv_footprint_shopName)
    TextView tvFootprintShopName;
    @Bind(R.id.tv_footprint_date)
    TextView tvFootprintDate;
    @Bind(R.id.menu_fab)
    FloatingActionMenu menuFab;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_toolbar_save)
    TextView tvToolbarSave;
    @Bind(R.id.layout_tab_bottom)
    AutoLinearLayout layoutTabBottom;
    private FootprintQuickAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Adapter position of the item whose shop name and date fill the header bar; onScrolled moves
     * it to the first visible position.
     */
    private int mCurrentPosition;
    /**
     * Height of the header bar, read on each scroll state change and used in onScrolled to push
     * the bar up as the next item arrives.
     */
    private int mSuspensionHeight;
    private ShareDialogFragment mShareDialogFragment;
    private ShoppingTrailPopupWindow mPopupwindow;

    /**
     * Set only at the end of onViewCreated, so lazyLoad does nothing before the views and adapter
     * exist.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad run only once; an empty refresh sets it back to false so a later lazyLoad can
     * load again.
     */
    private boolean adapterHasCreated = false;
    private boolean shoppingtrail = false;
    /**
     * Cursor of the next page, taken from each response; a refresh starts from 0, and -1 makes
     * onLoadMoreRequested end paging.
     */
    protected long cursor = 0;
    /**
     * Id of the last footprint on the most recent page, or null when that page was empty.
     */
    String current = null;
    /**
     * Built on the first over-limit tap and reused, so repeated taps update one toast.
     */
    private ToastUtil.MyToast toast = null;

    /**
     * Pictures picked in selection mode; as a HashSet it relies on FittingPicture equality.
     * resetSelectMode swaps in a new set, so the set passed to a navigation call is not changed
     * here afterwards.
     */
    Set<FittingPicture> selects = new HashSet<>();
    /**
     * Read from the arguments only for the share type, forwarded to CreateShareFragment, and, when
     * set, makes an empty first page close the activity.
     */
    private Topic shardTopic;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    /**
     * No arguments are set, so an instance made here stays in the normal type and is not a single
     * launch.
     */
    public static FootprintsFragment newInstance() {
        FootprintsFragment fragment = new FootprintsFragment();
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_footprint;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.fitting_footprint);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A "type" argument overrides the normal default; a missing argument or a null value keeps
        // normal mode.
        if (getArguments() != null && getArguments().getString("type") != null) {
            this.type = getArguments().getString("type");
        }
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data; onNext fills it later and changeMode can already run
        // against its empty list.
        mAdapter = new FootprintQuickAdapter(null);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        menuFab.setClosedOnTouchOutside(true);
        // Any non-normal type opens straight into selection mode. For "delfitting", changeMode(1)
        // sets mode 1 and a limit of 999 and the title becomes the delete prompt.
        if (!type.equals(TYPE_PUBLISH_NORMAL)) {
            changeMode(1);
            if (type.equals(TYPE_PUBLISH_SHARD)) {
                toolbarTitle.setText(getString(R.string.fitting_photo_select_share));
                shardTopic = (Topic) getArguments().getSerializable("shard_topic");
            } else if (type.equals(TYPE_PUBLISH_DIANPING)) {
                toolbarTitle.setText(getString(R.string.fitting_photo_select_comment));
            } else if (type.equals(TYPE_DELETE)) {
                toolbarTitle.setText(getString(R.string.fitting_photo_select_delete));
            }
            menuFab.hideMenuButton(true);
            layoutTabBottom.setVisibility(View.VISIBLE);
            // Forcing visibility lets the lazyLoad call below go ahead at once, since this page is
            // opened on its own.
            isVisible = true;
            singleLaunch = true;
        }
        initListener();
        // The retry and login buttons live inside the error and logged-out state views, so they
        // are wired by hand to the same onClick.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(this);
        multiStateView.getView(MultiStateView.VIEW_STATE_UNLOGIN).findViewById(R.id.btn_login).setOnClickListener(this);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns early when the view is not ready, not visible, or already loaded, so the first
        // load happens once per view.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        //每次创建页面，主动去加载一次分享数据
        loadShoppingTrail(true);
        loadData(true, null);
        // 这里进行数据加载
        adapterHasCreated = true;
    }

    /**
     * isFirst is true for the automatic load and false for the share button; only user-triggered
     * failures show a toast.
     */
    private void loadShoppingTrail(final boolean isFirst) {
        ((FootprintApi) footprintModel.getService())
                .getShoppingTrail()
                .compose(this.<JsonResponse<ShoppingTrail>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<ShoppingTrail>>())
                .subscribe(new Subscriber<JsonResponse<ShoppingTrail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!isFirst) {
                            ToastUtil.show(getContext(), getString(R.string.footprint_share_toast));
                        }
                    }

                    @Override
                    public void onNext(JsonResponse<ShoppingTrail> resp) {
                        // The data is used only when the response reports success and its code is
                        // 0; every other outcome is treated as a failure.
                        if (resp.getSuccess()) {
                            //这是为“0”的时候，才能使用返回的数据
                            if (resp.code == 0) {
                                onChangeData(resp.getData());
                            } else {
                                if (!isFirst) {
                                    ToastUtil.show(getContext(), getString(R.string.footprint_share_toast));
                                }
                            }
                        } else {
                            if (!isFirst) {
                                ToastUtil.show(getContext(), getString(R.string.footprint_share_toast));
                            }
                        }
                    }
                });
    }

    /**
     * The popup window is created once and reused; the callback is registered again on each call
     * so it captures the latest trail.
     */
    private void onChangeData(final ShoppingTrail data) {
        if (mPopupwindow == null) {
            mPopupwindow = new ShoppingTrailPopupWindow(getActivity());
        }
        mPopupwindow.showPopupWindow();
        mPopupwindow.setData(data);
        mPopupwindow.setOnClickCallback(new ShoppingTrailPopupWindow.OnClickCallback() {
            @Override
            public void onClickCallback(int index) {
                // Only index 123 starts sharing; any other index from the popup is ignored here.
                if (index == 123) {
                    share(data);
                }
            }
        });

    }

    /**
     * The dialog is reused; the share link is built by appending the trail id to a fixed prefix
     * and is shared with the trail image.
     */
    private void share(ShoppingTrail data) {
        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
        }
        String mActionUrl = "http://m.shop.example/footprint/share/" + data.getId();
        mShareDialogFragment.show(getActivity().getSupportFragmentManager(), data.getImg(), mActionUrl, new ShareListener() {

            @Override
            public void shareSuccess(int type) {
                ToastUtil.show(getContext(), "分享成功");
            }

            @Override
            public void shareFailure(Exception e) {
                ToastUtil.show(getContext(), "分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtil.show(getContext(), "取消分享");
            }
        });
    }

    private void initListener() {
        // Load-more events come back to onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The height is read here, after layout, because the bar has no measured size when
                // onViewCreated runs.
                mSuspensionHeight = mSuspensionBar.getHeight();
                // Fresco image loading is paused while the list moves and resumed when it stops,
                // checking the state first so each call changes it.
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Gives the bar a push-up effect. With a bar 80 high and the next item's top at
                // 30, setY(-50) slides the bar up by the overlap.
                View view = mLinearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                if (view != null) {
                    if (view.getTop() <= mSuspensionHeight) {
                        mSuspensionBar.setY(-(mSuspensionHeight - view.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }

                // When a new item becomes first visible, the bar snaps back to 0 and shows that
                // item's shop and date.
                if (mCurrentPosition != mLinearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateSuspensionBar();
                }

            }
        });

        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true, null);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // In selection mode with items loaded, pull-to-refresh is blocked, because a
                // refresh would replace the list and clear every picture's selected flag.
                if (FootprintsFragment.this.mode > 0 && FootprintsFragment.this.mAdapter.getItemCount() > 0) {
                    return false;
                } else {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                }

            }

        });
        mAdapter.setFootprintItemClickListener(new FootprintItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored until changeMode has set a nonzero limit; changeMode(0) does
                // not set it back to 0.
                if (maxSelectSize != 0) {
                    // Child clicks come from the inner picture adapter, so the position indexes
                    // that adapter's pictures and the view is the check icon.
                    FootprintPicQuickAdapter mPicAdapter = (FootprintPicQuickAdapter) adapter;
                    final FittingPicture item = mPicAdapter.getItem(position);
                    final ImageView ivFittingCheck = (ImageView) view;
                    final boolean exist = selects.contains(item);
                    // When the limit is reached, a tap on an unselected picture only shows a
                    // toast. With limit 6 and 6 chosen, a seventh is refused but a chosen one can
                    // still be cleared.
                    if (selectPhotoSize == maxSelectSize && !exist) {
                        //不能再点了，选够了
                        if (toast == null) {
                            toast = ToastUtil.init(getContext());
                        }
                        Logger.d("maxSelectSize:" + maxSelectSize + " :" + this.toString());
                        toast.show(getString(R.string.fitting_photo_select_max_toast, maxSelectSize));
                    } else {
                        // Flips the picture's own flag so the adapter draws it in the new state
                        // when it rebinds.
                        item.setSelected(exist ? false : true);
                        final ViewGroup.LayoutParams lp = ivFittingCheck.getLayoutParams();
                        if (exist) {
                            selectPhotoSize--;
                            selects.remove(item);
                            // A cleared icon shrinks to 110 by 110 in AutoUtils percent units, and
                            // a selected one grows to 210 by 272.
                            lp.width = AutoUtils.getPercentWidthSize(110);
                            lp.height = AutoUtils.getPercentHeightSize(110);
                            ivFittingCheck.setLayoutParams(lp);
                            ivFittingCheck.setImageResource(R.mipmap.footprint_photo_select_default);
                        } else {
                            if (exist == false) {
                                selectPhotoSize++;
                                selects.add(item);
                                lp.width = AutoUtils.getPercentWidthSize(210);
                                lp.height = AutoUtils.getPercentHeightSize(272);
                                ivFittingCheck.setLayoutParams(lp);
                                ivFittingCheck.setImageResource(R.mipmap.footprint_photo_selected);
                            }

                        }
                        // The save button shows the running count, for example the confirm text
                        // followed by " (3)".
                        tvToolbarSave.setText(getString(R.string.fitting_photo_select_confirm) + " (" + selectPhotoSize + ")");
                    }
                }

            }
        });
    }

    private void loadData(final boolean isrefresh, String current) {
        Logger.d("=========loadData");
        // A refresh restarts from cursor 0; load-more continues from the cursor saved by the
        // previous page.
        long startCursor = isrefresh ? 0 : this.cursor;
        footprintModel.pullStatus(startCursor, current)
                .map(new Func1<CursorPage<List<Footprint>>, List<Footprint>>() {
                    @Override
                    public List<Footprint> call(CursorPage<List<Footprint>> page) {
                        Footprint footprint = null;
                        // Assumes getData() is non-null; an empty page leaves current as null.
                        int len = page.getData().size();
                        if (len > 0) {
                            footprint = page.getData().get(len - 1);
                        }
                        FootprintsFragment.this.cursor = page.getNextCursor();
                        FootprintsFragment.this.current = footprint == null ? null : footprint.getId();
                        return page.getData();
                    }
                }).compose(new SchedulerTransformer<List<Footprint>>())
                .compose(this.<List<Footprint>>bindToLifecycle())
                .subscribe(new Subscriber<List<Footprint>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshView.refreshComplete();
                        e.printStackTrace();
                        Logger.d("=========Throwable");
                        // A 401 posts an account event with state 3, which onAccountStateChange
                        // handles by showing the logged-out page, and skips the error handling
                        // below.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            Logger.d("=========code=" + httpException.code());
                            if (401 == httpException.code()) {
                                RxBus.get().post(new AccountStateChangeEvent(3, e));
                                return;
                            }
                        }
                        // A failed load-more only marks the footer as failed and keeps the list; a
                        // failed refresh switches to the error page and its retry button.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                            return;
                        }

                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    }

                    @Override
                    public void onNext(List<Footprint> footprints) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // New pictures get the current mode and start unselected before they are
                        // shown.
                        if (footprints != null && footprints.size() > 0) {
                            transformList(footprints);
                        }
                        // A refresh replaces the data. An empty result in share type with a topic
                        // closes the activity; otherwise it shows the empty page and resets
                        // adapterHasCreated so a later lazyLoad can load again.
                        if (isrefresh) {
                            mAdapter.getData().clear();
                            if (footprints.size() == 0) {
                                if (TYPE_PUBLISH_SHARD.equals(type) && shardTopic != null) {
                                    ToastUtil.show(getContext(), getString(R.string.fitting_photo_no_pic));
                                    getActivity().finish();
                                    return;
                                } else {
                                    showEmptyPage();
                                    adapterHasCreated = false;
                                    menuFab.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // The bar is filled for mCurrentPosition, so an item must exist at
                                // that index in the new data.
                                mAdapter.setNewData(footprints);
                                menuFab.setVisibility(View.VISIBLE);
                                updateSuspensionBar();
                            }

                        } else {
                            // Load-more appends the page and marks the footer complete; an empty
                            // page also reaches here.
                            mAdapter.addData(footprints);
                            mAdapter.loadMoreComplete();
                        }
                        // Runs on both paths, but not after the early return that closes the
                        // activity.
                        mRefreshView.refreshComplete();
                    }
                });
    }

    /**
     * The empty state holds a card ViewPager; it gets a new adapter and shadow transformer with
     * scaling, and keeps up to 3 offscreen pages.
     */
    private void showEmptyPage() {
        menuFab.setVisibility(View.INVISIBLE);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        ViewPager viewPager = (ViewPager) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.viewPager);
        CardPagerAdapter cardAdapter = new CardPagerAdapter();
        ShadowTransformer cardShadowTransformer = new ShadowTransformer(viewPager, cardAdapter);
        cardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(cardAdapter);
        viewPager.setPageTransformer(false, cardShadowTransformer);
        viewPager.setOffscreenPageLimit(3);
    }

    @Subscribe
    public void onAccountStateChange(AccountStateChangeEvent event) {
        // Only state 3 is handled, and it is the same state this page posts on a 401.
        if (event.state == 3) {
            //当退出登录之后，手动重置界面
            noLogin();
        }
    }

    /**
     * Empties the list and shows the logged-out state, whose login button goes through onClick.
     */
    private void noLogin() {
        mRefreshView.refreshComplete();
        mAdapter.setNewData(new ArrayList<Footprint>());
        multiStateView.setViewState(MultiStateView.VIEW_STATE_UNLOGIN);
        menuFab.setVisibility(View.INVISIBLE);
        Logger.d("=========未登录时的页面noLogin()");
    }

    /**
     * Both texts come from the item at mCurrentPosition, so the adapter must hold that position
     * when this runs.
     */
    private void updateSuspensionBar() {
        mLayoutRedPoint.setVisibility(View.VISIBLE);
        tvFootprintShopName.setText(mAdapter.getItem(mCurrentPosition).getShop().getName());
        tvFootprintDate.setText(DateUtil.formatDateTimes(mAdapter.getItem(mCurrentPosition).getLastUpdateDate(), "MM-dd HH:mm"));
    }

    /**
     * 更改选中模式
     *
     * @param mode
     */
    private void changeMode(int mode) {
        // Any positive mode takes its limit from type, so type must be set before the call. For
        // example, switchMode(2) with the share type gives mode 2 and a limit of 6. The stamp and
        // full redraw then reach every loaded picture.
        this.mode = mode;
        if (mode > 0) {
            if (type.equals(TYPE_PUBLISH_SHARD)) {
                maxSelectSize = MAX_SELECT_PUBLISH_SHARD;
            } else if (type.equals(TYPE_PUBLISH_DIANPING)) {
                maxSelectSize = MAX_SELECT_PUBLISH_DIANPING;
            } else if (type.equals(TYPE_DELETE)) {
                maxSelectSize = MAX_SELECT_DELETE;
            }
        }
        transformList(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
    }

    private void transformList(List<Footprint> footprints) {
        // Null or empty lists, and footprints without pictures, are skipped; every other picture
        // gets the mode and loses its selected flag.
        if (footprints != null && footprints.size() > 0) {
            for (Footprint fp : footprints) {
                List<FittingPicture> pictures = fp.getPictures();
                if (pictures != null && pictures.size() != 0) {
                    for (FittingPicture pic : pictures) {
                        pic.setMode(mode);
                        pic.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Handles both the bound menu and share buttons and the hand-wired retry and login buttons,
     * choosing by view id.
     */
    @Override
    @OnClick({R.id.fab_inviting_dianping, R.id.fab_publish_dynamic, R.id.fab_delete, R.id.toolbar_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                navigator.navigateToLogin();
                break;
            case R.id.retry:
                // The loading state is shown before the refresh so the error page does not stay up
                // while waiting.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                loadData(true, null);
                break;
            case R.id.toolbar_share:
                // Passes false so that a failed share request shows a toast.
                loadShoppingTrail(false);
                break;
            case R.id.fab_inviting_dianping:
                toolbarTitle.setText(getString(R.string.fitting_photo_select_comment));
                // type is set before switchMode because changeMode picks the selection limit from
                // it.
                type = TYPE_PUBLISH_DIANPING;
                switchMode(1);
                break;
            case R.id.fab_publish_dynamic:
                toolbarTitle.setText(getString(R.string.fitting_photo_select_share));
                type = TYPE_PUBLISH_SHARD;
                switchMode(2);
                break;
            case R.id.fab_delete:
                toolbarTitle.setText(getString(R.string.fitting_photo_select_delete));
                type = TYPE_DELETE;
                switchMode(3);
                break;
            default:
                break;
        }
    }

    /**
     * Enters selection mode: stamps the mode, hides the menu button and the activity's tab bar,
     * and shows this page's own bottom bar.
     */
    private void switchMode(int mode) {
        changeMode(mode);
        menuFab.hideMenuButton(true);
        hideBottomMenu();
        layoutTabBottom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_toolbar_save)
    public void onClickToolbarSave(View v) {
        // With nothing selected it only shows a toast; the selection mode stays on.
        if (selectPhotoSize == 0) {
            ToastUtil.show(getContext(), mActivity.getString(R.string.footprint_yet_no_choice));
        } else {
            if (type.equals(TYPE_PUBLISH_SHARD)) {
                //添加说说
                FragmentArgs args = new FragmentArgs();
                // The selected set is passed as the Serializable argument; a single launch then
                // closes the activity and returns before resetting.
                args.add("fittingphotos", (Serializable) selects);
                args.add("shard_topic", shardTopic);
                navigator.navigateToFragment(getContext(), CreateShareFragment.class, args);
                //如果是某一个页面进入的足记
                if (singleLaunch) {
                    getActivity().finish();
                    return;
                }
            } else if (type.equals(TYPE_PUBLISH_DIANPING)) {
                //添加点评
                FragmentArgs args = new FragmentArgs();
                args.add("fittingpic", (Serializable) selects);
                navigator.navigateToFragment(getContext(), CreateDianpingFragment.class, args);
                //如果是某一个页面进入的足记
                if (singleLaunch) {
                    getActivity().finish();
                    return;
                }
            } else if (type.equals(TYPE_DELETE)) {
                //删除足记
                delFittingPic();
            }
            resetSelectMode();
        }
    }

    /**
     * The ids are copied out of selects synchronously, before resetSelectMode replaces the set, so
     * the request still gets the chosen pictures.
     */
    private void delFittingPic() {
        final List<String> list = new ArrayList<String>();
        for (FittingPicture fittingPicture : selects) {
            list.add(fittingPicture.getId());
        }
        ((FootprintApi) footprintModel.getService())
                .delFittingPic(list)
                .compose(new SchedulerTransformer<JsonResponse>())
                .compose(this.<JsonResponse>bindToLifecycle())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show a generic network error instead of a server
                        // message.
                        ToastUtil.show(getContext(), mActivity.getString(R.string.me_net_error));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // A success reloads from the first page; the server message is shown
                        // whether the call succeeded or not.
                        if (data.getSuccess()) {
                            loadData(true, null);
                        }
                        ToastUtil.show(getContext(), data.getMessage());
                    }
                });

    }

    private void hideBottomMenu() {
        // Assumes the host activity is MainActivity; any other host makes the cast throw.
        final MainActivity activity = (MainActivity) mActivity;
        activity.layoutTabBottom.setVisibility(View.GONE);
    }

    private void showBottomMenu() {
        final MainActivity activity = (MainActivity) mActivity;
        activity.layoutTabBottom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClickToolbarBack(View v) {
        // A single launch closes the activity; otherwise back only leaves selection mode.
        if (singleLaunch) {
            getActivity().finish();
        } else {
            resetSelectMode();
        }
    }

    @Override
    public boolean isBackEdit() {
        // Returns true when the back press was used to leave selection mode, which a hidden menu
        // button signals; a single launch always returns false.
        boolean backEdited = false;
        //如果不是单独进入的，需要去判断是否需要反选操作
        if (!singleLaunch) {
            if (menuFab.isMenuButtonHidden()) {
                resetSelectMode();
                backEdited = true;
            }
        }
        return backEdited;

    }

    /**
     * Restores normal mode: the selection set and count reset, changeMode(0) clears all picture
     * flags, the bars and title return, type goes back to normal, and the save label is reset.
     */
    private void resetSelectMode() {
        //退出之后需要全部反选
        selects = new HashSet<>();
        //重置变量
        selectPhotoSize = 0;
        changeMode(0);
        layoutTabBottom.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.fitting_footprint));
        menuFab.showMenuButton(true);
        showBottomMenu();
        type = TYPE_PUBLISH_NORMAL;
        tvToolbarSave.setText(R.string.footprint_confirm);
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1 ends paging; any other value, including 0, loads the next page.
        if (cursor != -1) {
            loadData(false, null);
        } else {
            // loadMoreEnd is posted so it runs after the current callback returns, not inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });

        }
    }


}
