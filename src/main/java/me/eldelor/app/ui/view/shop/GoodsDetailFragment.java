/*
 * Shows one goods item with its name, price, brand, image banner and collected state, and offers
 * shop entry, collect or uncollect, and buying through a chat with the shopkeeper. onViewCreated
 * reads goodsId and shopId from the arguments and calls loadDataAndStatus. That zips three
 * requests into one Object[] and hands it to onChangeData, which fills the views, sets
 * isCollection and stores goods and mUser. The click handlers then read those fields. The banner's
 * page and item callbacks rely on netImages and goods, which initBanner and onChangeData set.
 */
package me.eldelor.app.ui.view.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.GoodsApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.holder.NetworkImageHolderView;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.UserModel;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;

public class GoodsDetailFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener, OnItemClickListener {
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.tv_pic_num)
    TextView tvPicNum;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_enter_shop)
    TextView tvEnterShop;
    @Bind(R.id.tv_collection)
    TextView tvCollection;

    /**
     * Boxed because it is read from a Serializable argument; it is unboxed to long when passed to
     * loadDataAndStatus, so it must not be null by then.
     */
    private Long shopId;
    private long goodsId;
    /**
     * Image URLs in banner order, built by initBanner; onPageSelected divides by its size for the
     * counter.
     */
    private List<String> netImages;

    /**
     * Mirrors the server's collected state: set from the status response, then updated by the add
     * and delete responses. It decides which request the collection button sends.
     */
    private boolean isCollection = false;

    @Inject
    GoodsModel mGoodsModel;
    @Inject
    UserModel mUserModel;
    private User mUser;
    private Goods goods;
    /**
     * Set from the "shop_enter" argument, false by default. When true, the enter-shop button
     * finishes the activity instead of opening ShopFragment.
     */
    private boolean shopEnter;


    /**
     * Fills mGoodsModel and mUserModel through the API component. Every request below goes through
     * their services, so this must have run before onViewCreated starts loading.
     */
    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing loads unless goodsId is present. The (int) cast unboxes an Integer, so the
        // argument must be stored as an Integer; a Long there would throw ClassCastException.
        if (getArguments() != null && getArguments().getSerializable("goodsId") != null) {
            goodsId = (int) getArguments().getSerializable("goodsId");
            shopId = (Long) getArguments().getSerializable("shopId");

            loadDataAndStatus(goodsId,shopId);
            shopEnter = getArguments().getBoolean("shop_enter", false);
        }
    }

    /**
     * zip emits once, after goods, collection status and shopkeeper have each emitted, so the
     * views update in a single pass. An error from any of the three reaches onError, which shows
     * only the network-failure toast. bindToLifecycle ties the subscription to the fragment's
     * lifecycle.
     */
    private void loadDataAndStatus(long goodsId,long shopID) {
        Observable.zip(((GoodsApi)mGoodsModel.getService()).queryId(goodsId),((GoodsApi) mGoodsModel.getService()).goodsStatus(goodsId),((UserApi) mUserModel.getService()).getShopKeeper(shopID),
                new Func3<JsonResponse<Goods>, JsonResponse<Boolean>,JsonResponse<User>, Object[]>(){
                    @Override
                    public Object[] call(JsonResponse<Goods> data, JsonResponse<Boolean> data2, JsonResponse<User> data3) {
                        // The array order is the contract with onChangeData: index 0 is goods, 1
                        // is collection status and 2 is the shopkeeper.
                        return new Object[]{data,data2,data3};
                    }
                })
                .compose(this.<Object[]>bindToLifecycle())
                .compose(new SchedulerTransformer<Object[]>())
                .subscribe(new Subscriber<Object[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext(),getString(R.string.common_net_failure));
                    }

                    @Override
                    public void onNext(Object[] objects) {
                        onChangeData(objects);

                    }
                });
    }

    /**
     * Casts are unchecked and rely on the order built in loadDataAndStatus. The goods fields are
     * filled only when the goods response succeeds. The collection state is applied either way.
     * mUser is set only on a successful shopkeeper response, so buying does nothing otherwise.
     */
    private void onChangeData(Object[] objects) {

        JsonResponse<Goods> data = (JsonResponse<Goods>) objects[0];
        JsonResponse<Boolean> status = (JsonResponse<Boolean>) objects[1];
        JsonResponse<User> userResp = (JsonResponse<User>) objects[2];

        Logger.d("==========data=" + data + " ==goods" + data.getData());

        if (data.getSuccess()) {
            goods = data.getData();
            tvName.setText(goods.getTitle());
            // The price is formatted only when the checked value is above zero; zero or less shows
            // "-".
            if (CheckNullUtils.isEmpty(goods.getPrice()) > 0) {
                tvPrice.setText(getContext().getString(R.string.goods_detail_goods_price,CheckNullUtils.isEmpty(goods.getPrice())));
            } else {
                tvPrice.setText("-");
            }
            // Without a brand or brand name, tvBrand keeps whatever text the layout gave it.
            if (goods.getBrand() != null && !TextUtils.isEmpty(goods.getBrand().getName())) {
                tvBrand.setText(getString(R.string.goods_detail_brand, goods.getBrand().getName()));
            }

            // The banner is built only when there is at least one image; otherwise netImages stays
            // null.
            if (goods.getGoodsImages() != null && goods.getGoodsImages().size() > 0) {
                initBanner();

            }
        } else {
            ToastUtil.show(getContext(), data.getMessage());
        }

        // Boolean.TRUE.equals treats a null status as not collected, so a failed or empty status
        // still sets a defined state.
        if (Boolean.TRUE.equals(status.getData())) {
            Logger.d("========选中");
            setImage(true);
            isCollection = true;
        } else {
            Logger.d("========不选中");
            setImage(false);
            isCollection = false;
        }
        if (userResp.getSuccess()){
            Logger.d("========ey选中");
            mUser = userResp.getData();
        }

    }

    /**
     * Copies each image's URL into netImages and shows the counter as "1/n", e.g. "1/3" for three
     * images. Looping is turned off, so page positions run 0 to n-1 and match the counter. The
     * fragment receives page-change and item-click callbacks.
     */
    private void initBanner() {
        netImages = new ArrayList<>();
        for (FittingPicture goodsImages : goods.getGoodsImages()) {
            netImages.add(goodsImages.getImgUrl());
        }
        tvPicNum.setText("1/" + netImages.size());
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, netImages)
                .setOnPageChangeListener(this)
                .setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Addition runs before concatenation because it comes first, so position 2 of 5 shows
        // "3/5", not "21/5".
        tvPicNum.setText(position + 1 + "/" + netImages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(int position) {
        // Passes the full image list and the tapped zero-based index to the preview screen.
        if (goods!=null && goods.getGoodsImages()!=null){
            navigator.navigateToFittingPicPreview(new PreviewBean(goods.getGoodsImages(), position));
        }
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        getActivity().finish();
    }

    @OnClick({R.id.tv_enter_shop, R.id.tv_collection, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_shop:
                if (shopEnter) {
                    getActivity().finish();
                } else if (goods != null) {
                    FragmentArgs args = new FragmentArgs();
                    // The shop to open comes from the loaded goods, not from the shopId argument.
                    args.add("id",goods.getShopId());
                    navigator.navigateToFragment(getContext(), ShopFragment.class, args);
                }
                break;
            case R.id.tv_collection:
                // isCollection holds the last known server state, so each tap sends the opposite
                // request.
                if (isCollection) {
                    cancelCollection();
                } else {
                    collection();
                }
                break;
            case R.id.tv_buy:
                // Buying opens a chat with the shopkeeper, tagged with this goods id; nothing
                // happens until the shopkeeper and the goods have loaded.
                if (mUser!=null && goods!=null){
                    mUser.setGoodId(String.valueOf(goods.getId()));
                    navigator.navigateToConversation(getContext(),mUser);

                }

                break;
        }
    }

    /**
     * Asks the server to collect this goods. Codes 0 and 1 both mark it collected and show
     * different messages, and code 2 leaves it uncollected. Any other code, and any error, changes
     * nothing and shows nothing.
     */
    private void collection() {

        ((GoodsApi)mGoodsModel.getService()).addGoods(goodsId)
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
                    public void onNext(JsonResponse data) {

                        switch (data.getCode()) {
                            case 0:
                                setImage(true);
                                ToastUtil.show(getContext(), mActivity.getString(R.string.share_detail_already_collection));
                                isCollection = true;
                                break;

                            case 1:
                                setImage(true);
                                ToastUtil.show(getContext(), mActivity.getString(R.string.share_detail_collection_success));
                                isCollection = true;
                                break;
                            case 2:
                                ToastUtil.show(getContext(), "" + mActivity.getString(R.string.share_detail_collection_failed));
                                isCollection = false;

                                break;
                        }

                    }
                });
    }

    /**
     * Mirror of collection. Codes 0 and 1 mark the goods uncollected, and code 2 keeps it
     * collected with a failure message. Other codes and errors are ignored.
     */
    private void cancelCollection() {
        ((GoodsApi) mGoodsModel.getService()).delGoods(goodsId)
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
                    public void onNext(JsonResponse data) {

                        switch (data.getCode()) {
                            case 0:
                                setImage(false);
                                ToastUtil.show(getContext(), mActivity.getString(R.string.share_detail_already_cancel_collection));
                                isCollection = false;
                                break;
                            case 1:
                                setImage(false);
                                ToastUtil.show(getContext(), mActivity.getString(R.string.share_detail_cancel_collection));
                                isCollection = false;
                                break;
                            case 2:
                                ToastUtil.show(getContext(), mActivity.getString(R.string.share_detail_cancel_collection_fail));
                                isCollection = true;
                                break;
                        }

                    }
                });

    }

    public void setImage(boolean selected) {
        Drawable drawable;
        if (selected) {
            drawable = getResources().getDrawable(R.mipmap.ic_share_detail_collection_slected);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_share_detail_collection_default);
        }

        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollection.setCompoundDrawables(drawable, null, null, null);
    }
}
