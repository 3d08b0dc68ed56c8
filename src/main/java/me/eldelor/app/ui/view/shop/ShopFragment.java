/*
 * Shows one shop's page: a header with the shop's name, images, address and counts, a two-column
 * grid of its goods loaded page by page, and a bottom bar to follow the shop, open its details or
 * chat with its keeper. onViewCreated reads the shop id, starts a combined shop-and-keeper request
 * for the header, builds the grid and header, then calls lazyLoad, which requests the first goods
 * page once. Each goods response stores the next cursor, which onLoadMoreRequested uses to fetch
 * more or to end paging. While the list scrolls, the toolbar fades in and the bottom bar hides.
 */
package me.eldelor.app.ui.view.shop;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ColllectionApi;
import me.eldelor.app.api.ShopApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.GoodsQuickAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.recyclerview.OnRcvScrollListener;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.ShopModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.widget.GridItemDecorationWithHeader;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 商店主页
 */
public class ShopFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.viewToolbar)
    View viewToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.layout_bottom)
    AutoLinearLayout layoutBottom;
    @Inject
    GoodsModel mGoodsModel;
    @Inject
    FriendshipModel mFriendshipModel;
    @Inject
    UserModel mUserModel;
    @Inject
    ShopModel mShopModel;
    @Inject
    CollectionModel mCollectionModel;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Header container. Its height minus the toolbar's sets how far the list scrolls while the
     * toolbar fades in.
     */
    private AutoRelativeLayout layoutHeader;
    private GoodsQuickAdapter mAdapter;
    private List<Goods> list = new ArrayList<>();

    /**
     * Cursor for the next goods page, written by every successful loadData. The value -1 tells
     * onLoadMoreRequested that no pages remain.
     */
    private long cursor;
    private SimpleDraweeView sdvAvatar, sdvBg;
    private TextView tvName, tvAddr, tvFansNum, tvFittingNum;
    private Shop shopInfo;
    /**
     * Shop keeper from loadShopAndShopKeeper. It stays null until that request succeeds, and both
     * the toolbar title and the chat button check for null.
     */
    private User mUser;
    /**
     * Stays 0 when the arguments carry no id, and the detail button then does nothing.
     */
    private long shopId;
    /**
     * Set when the first goods load starts, so lazyLoad never starts it a second time.
     */
    private boolean adapterHasCreated;
    /**
     * Set at the end of onViewCreated. Until then lazyLoad returns without loading, because the
     * adapter and the state view are not ready.
     */
    private boolean isPrepared;


    public ShopFragment() {
        // Required empty public constructor
    }


    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_shop;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id arrives as a Serializable Long and passes through CheckNullUtils.isEmpty to
        // become a long. Without it the header request is skipped, but the goods request still
        // runs with shopId 0.
        if (getArguments() != null && getArguments().getSerializable("id") != null) {
            //进入商店展示的shop_id
            shopId = CheckNullUtils.isEmpty((Long) getArguments().getSerializable("id"));
            loadShopAndShopKeeper(shopId);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The spacing is 10 design units scaled by AutoUtils to the screen width. The last
        // argument tells the decoration that the grid has a header.
        mRecyclerView.addItemDecoration(new GridItemDecorationWithHeader(
                2, AutoUtils.getPercentWidthSize(10), true));
        mAdapter = new GoodsQuickAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        // initListener and setHeader both use mAdapter, so they must come after it is created.
        initListener();
        setHeader();
        isPrepared = true;
        // Any earlier call to lazyLoad returned at the isPrepared check, so this call starts the
        // first load.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // adapterHasCreated is set when the load starts, not when it succeeds. After a failed
        // first load, only the retry button loads again.
        if (!isPrepared || adapterHasCreated) {
            return;
        }
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
        adapterHasCreated = true;
    }

    private void setHeader() {
        // Inflating with the list as parent but without attaching gives the header the list's
        // layout params. The adapter then adds the header itself.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_shopinfo, mRecyclerView, false);
        layoutHeader = (AutoRelativeLayout) headView.findViewById(R.id.layout_head);
        sdvAvatar = (SimpleDraweeView) headView.findViewById(R.id.sdv_avatar);
        sdvBg = (SimpleDraweeView) headView.findViewById(R.id.sdv_bg);
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        tvAddr = (TextView) headView.findViewById(R.id.tv_Addr);
        tvFansNum = (TextView) headView.findViewById(R.id.tv_fans_num);
        tvFittingNum = (TextView) headView.findViewById(R.id.tv_fitting_num);
        mAdapter.addHeaderView(headView);
    }

    /**
     * Registers the pager callback, goods clicks, and the scroll effects on images, the bottom bar
     * and the toolbar.
     */
    private void initListener() {
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods clicks need a logged-in user, otherwise only a toast appears. Only the
                // layout_goods child is handled; clicks on other children fall through the switch.
                if (!UserService.getInstance().isLogin()) {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                } else {
                    switch (view.getId()) {
                        //点击商品进入详情
                        case R.id.layout_goods:
                            navigator.navigateToGoodsDetail(String.valueOf((mAdapter.getItem(position).getId())), true);
                            break;
                    }
                }
            }
        });
        //滑动时暂停加载图片并隐藏底栏
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                // When the list is idle, Fresco image loading resumes and the bottom bar shows.
                // Dragging or settling pauses loading and hides the bar. The state checks avoid
                // repeating calls on every event.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Fresco.getImagePipeline().isPaused()) {
                        Fresco.getImagePipeline().resume();
                    }
                    if (layoutBottom != null && layoutBottom.getVisibility() != View.VISIBLE) {
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!Fresco.getImagePipeline().isPaused()) {
                        Fresco.getImagePipeline().pause();
                    }
                    if (layoutBottom != null && layoutBottom.getVisibility() != View.GONE) {
                        layoutBottom.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
                // Example: a 500 px header and a 100 px toolbar give maxDistance 400. dy 200 sets
                // alpha 0.5. dy 400 keeps the transparent back icon and an empty title. dy 401
                // switches to the solid icon and, once mUser is loaded, the keeper's nickname.
                int maxDistance = layoutHeader.getHeight() - viewToolbar.getHeight();
                viewToolbar.setAlpha(Math.abs(dy * 1.0f / maxDistance));

                if (dy <= maxDistance) {
                    toolbarTitle.setText("");
                    toolbarBack.setImageResource(R.mipmap.ic_toolbar_back_trans);
                } else {
                    toolbarBack.setImageResource(R.mipmap.ic_back);
                    if (mUser != null)
                        toolbarTitle.setText(mUser.getNickName());
                }
            }
        });
    }

    private void loadShopAndShopKeeper(long id) {
        // zip emits a single pair only after both the keeper request and the shop request emit. If
        // either fails, onError only prints the trace and the header keeps its layout defaults.
        Observable<User> userObservable = ((UserApi) mUserModel.getService())
                .getShopKeeper(id).flatMap(new DataFunc<User>());
        Observable<Shop> shopObservable = ((ShopApi) mShopModel.getService())
                .shopInfo(id).flatMap(new DataFunc<Shop>());
        Observable.zip(userObservable, shopObservable, new Func2<User, Shop, Object[]>() {
            @Override
            public Object[] call(User user, Shop shop) {
                // The order, user then shop, is the order onChangeData(Object[]) reads back by
                // index.
                return new Object[]{user, shop};
            }
        }).compose(this.<Object[]>bindToLifecycle())
                .compose(new SchedulerTransformer<Object[]>())
                .subscribe(new Subscriber<Object[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }


                    @Override
                    public void onNext(Object[] obj) {
                        onChangeData(obj);
                    }
                });
    }

    private void onChangeData(Object[] obj) {
        User user = (User) obj[0];
        Shop shop = (Shop) obj[1];
        shopInfo = shop;
        mUser = user;
        // The counts are placed into formatted string resources. The logo and photo load only when
        // their strings are non-empty, and the address only when present; otherwise those views
        // keep what they had.
        tvName.setText(shopInfo.getName());
        tvFansNum.setText(getString(R.string.shop_info_fans_num, "" + CheckNullUtils.isEmpty(shopInfo.getFollowNum())));
        tvFittingNum.setText(getString(R.string.shop_info_fitting_num, "" + CheckNullUtils.isEmpty(shopInfo.getFittingQty())));
        if (!TextUtils.isEmpty(shopInfo.getLogo()))
            sdvAvatar.setImageURI(Uri.parse(shopInfo.getLogo()));
        if (!TextUtils.isEmpty(shopInfo.getPhoto()))
            sdvBg.setImageURI(Uri.parse(shopInfo.getPhoto()));
        if (shopInfo.getShopAddress() != null) {
            Shop.ShopAddress addr = shopInfo.getShopAddress();
            tvAddr.setText(addr.getDetail());
        }
    }

    /**
     * isrefresh chooses between reloading the first page and appending the next one. The same flag
     * decides how a failure and a result are applied.
     */
    private void loadData(final boolean isrefresh) {
        long mCursor;
        if (isrefresh) {
            // A refresh always starts from cursor 0. A load-more uses the cursor saved from the
            // previous page.
            mCursor = 0;
        } else {
            mCursor = cursor;
        }
        mGoodsModel.shopGoodsList(shopId, mCursor)
                .map(new Func1<CursorPage<List<Goods>>, List<Goods>>() {
                    @Override
                    public List<Goods> call(CursorPage<List<Goods>> data) {
                        // The cursor is stored in map, before the page reaches the adapter, so a
                        // load-more triggered by that page's arrival already sees the new value.
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<Goods>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Goods>>())
                .subscribe(new Action1<List<Goods>>() {
                    @Override
                    public void call(List<Goods> data) {
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a load-more needs loadMoreFail to reset the adapter's load-more
                        // view. The error state replaces the list only when nothing is shown;
                        // otherwise the loaded goods stay and only the toast appears.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<Goods> data) {
        // Every successful response switches to the content state, including an empty first page.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            // An empty first page adds the empty-shop footer. The footer count stops repeated
            // refreshes from stacking copies, and the existing list data is left as it was.
            if (data.size() == 0) {
                //加载空页面
                View view = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_shop, null);
                if (mAdapter.getFooterLayoutCount() <= 0)
                    mAdapter.addFooterView(view);
            } else {
                // A non-empty refresh removes that footer and replaces all data. A load-more
                // appends its page and tells the adapter the page is done.
                if (mAdapter.getFooterLayoutCount() > 0)
                    mAdapter.removeAllFooterView();
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // -1 ends paging, and loadMoreEnd is posted so it runs after the current callback rather
        // than inside it. Before the first response the cursor is still 0, so a request made then
        // loads from 0.
        if (cursor != -1) {
            loadData(false);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Shows the loading state and fetches again from cursor 0. This does not involve the
        // adapterHasCreated flag.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        // The back button finishes the host activity instead of only leaving this fragment.
        getActivity().finish();
    }

    @OnClick({R.id.tv_attention, R.id.tv_shopinfo_detail, R.id.tv_contact_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                // Following the shop needs a logged-in user.
                if (UserService.getInstance().isLogin()) {
                    shopAttent(shopId);
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }
                break;
            case R.id.tv_shopinfo_detail:
                // The detail route carries shopId and opens only when the id is positive.
                if (shopId > 0) {
                    navigator.navigateToRoute(getContext(), "eldelor://eldelor.me/room/shop?id=" + shopId);
                }
                break;
            case R.id.tv_contact_shop:
                // Chat needs both a login and a loaded keeper, and passes the keeper's uid and
                // nickname from mUser. Without the keeper, a fixed toast says the shop cannot be
                // contacted now.
                if (UserService.getInstance().isLogin()) {
                    if (mUser != null)
                        RongIM.getInstance().startPrivateChat(getActivity(), String.valueOf(mUser.getUid()),
                                mUser.getNickName());
                    else
                        ToastUtil.show(getContext(), "暂时无法联系商家");
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }
                break;
        }
    }

    /**
     * Sends the follow request for the shop. Result codes are handled in onChangeShop; on error
     * only the stack trace is printed.
     */
    private void shopAttent(long id) {
        ((ColllectionApi) mCollectionModel.getService())
                .addShop(id).compose(this.<JsonResponse>bindToLifecycle())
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
                        onChangeShop(data);
                    }
                });
    }

    private void onChangeShop(JsonResponse data) {
        // Code 0 shows search_already_attent, 1 shows search_attent_success and 2 shows
        // search_error. Any other code shows nothing.
        switch (data.getCode()) {
            case 0:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));
                break;
            case 1:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                break;
            case 2:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_error));
                break;
        }
    }

}
