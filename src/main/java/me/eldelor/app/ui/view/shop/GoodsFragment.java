/*
 * Shows one goods item: name, price, brand, an image carousel and a collect toggle, plus actions
 * to open its shop, message the shop keeper or go back. onViewCreated reads goodsId and shopId
 * from the arguments and starts loadDataAndStatus, which zips three requests and hands the
 * combined result to onChangeData. onChangeData fills the views, builds the banner and records
 * goods, mUser and isCollection. The click handlers read that state, and collection and
 * cancelCollection update isCollection and the icon through setImage according to the server's
 * reply code.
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

/**
 * The fragment is registered as the banner's page change and item click listener, so page flips
 * update the counter and taps open the picture preview.
 */
public class GoodsFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener, OnItemClickListener {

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
     * Both models are set by getApiComponent().inject(this) in injectorPresenter and must be
     * present before loadDataAndStatus calls getService on them.
     */
    @Inject
    GoodsModel mGoodsModel;
    @Inject
    UserModel mUserModel;
    private long goodsId;
    private Long shopId;
    /**
     * Stays null until a successful goods response arrives; the click handlers check it before
     * using it.
     */
    private Goods goods;
    private User mUser;
    /**
     * True when the arguments say the screen was opened from a shop, so "enter shop" finishes
     * instead of opening another ShopFragment.
     */
    private boolean shopEnter;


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
        // Without a "goodsId" argument nothing loads, goods stays null and the actions that need
        // it do nothing.
        if (getArguments() != null && getArguments().getSerializable("goodsId") != null) {
            // Expects an Integer argument, which is unboxed and widened to long; for example, 42
            // becomes 42L.
            goodsId = (int) getArguments().getSerializable("goodsId");
            shopId = (Long) getArguments().getSerializable("shopId");
            loadDataAndStatus(goodsId, shopId);
            // Read after the load has started; only the click handling needs it.
            shopEnter = getArguments().getBoolean("shop_enter",false);
        }

    }

    /**
     * 加载数据
     *
     * @param goodsId
     */
    private void loadDataAndStatus(long goodsId, long shopId) {

        // zip emits once all three requests have each produced a response, packing them in the
        // fixed order goods, collected status, shop keeper; if any request errors, onError fires
        // instead and nothing is shown.
        Observable.zip(((GoodsApi) mGoodsModel.getService()).queryId(goodsId),
                ((GoodsApi) mGoodsModel.getService()).goodsStatus(goodsId),
                ((UserApi) mUserModel.getService()).getShopKeeper(shopId), new Func3<JsonResponse<Goods>, JsonResponse<Boolean>, JsonResponse<User>, Object[]>() {
                    @Override
                    public Object[] call(JsonResponse<Goods> goodsResp, JsonResponse<Boolean> resp, JsonResponse<User> userResp) {
                        return new Object[]{goodsResp, resp, userResp};
                    }
                }).compose(bindToLifecycle()).compose(new SchedulerTransformer<Object[]>()).subscribe(new Subscriber<Object[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // One generic network toast covers a failure in any of the three requests.
                ToastUtil.show(getContext(), getString(R.string.common_net_failure));
            }

            @Override
            public void onNext(Object[] objects) {
                onChangeData(objects);
            }
        });

    }

    /**
     * The array indexes must match the order built by the zip function in loadDataAndStatus;
     * changing one means changing the other.
     */
    private void onChangeData(Object[] objects) {
        JsonResponse<Goods> data = (JsonResponse<Goods>) objects[0];
        JsonResponse<Boolean> status = (JsonResponse<Boolean>) objects[1];
        JsonResponse<User> userResp = (JsonResponse<User>) objects[2];
        Logger.d("==========data=" + data + " ==goods" + data.getData());
        if (data.getSuccess()) {
            goods = data.getData();
            tvName.setText(goods.getTitle());
            // Only a result above zero is formatted into goods_detail_goods_price; zero or less
            // shows "-".
            if (CheckNullUtils.isEmpty(goods.getPrice())>0) {
                tvPrice.setText(getContext().getString(R.string.goods_detail_goods_price,CheckNullUtils.isEmpty(goods.getPrice())));
            } else {
                tvPrice.setText("-");
            }
            // The brand line is set only when a brand with a non-empty name exists; otherwise the
            // layout's text is kept.
            if (goods.getBrand() != null && !TextUtils.isEmpty(goods.getBrand().getName()))
                tvBrand.setText(getString(R.string.goods_detail_brand, goods.getBrand().getName()));
            // The banner is built only when there is at least one image, so netImages stays null
            // otherwise.
            if (goods.getGoodsImages() != null && goods.getGoodsImages().size() > 0) {
                initBanner();
            }
        } else {
            ToastUtil.show(getContext(), data.getMessage());
        }
        // The status is applied even when the goods response failed; Boolean.TRUE.equals treats
        // null data as not collected.
        if (Boolean.TRUE.equals(status.getData())) {
            Logger.d("========选中");
            setImage(true);
            isCollection = true;
        } else {
            Logger.d("========不选中");
            setImage(false);
            isCollection = false;
        }

        // mUser is set only on success, so the buy button does nothing while it is null.
        if (userResp.getSuccess()){
            Logger.d("========ey选中");
            mUser = userResp.getData();
        }

    }

    /**
     * Filled by initBanner; onPageSelected reads its size as the total in the counter.
     */
    private List<String> netImages;

    private void initBanner() {
        netImages = new ArrayList<>();
        for (FittingPicture bean : goods.getGoodsImages()) {
            netImages.add(bean.getImgUrl());
        }
        // The counter starts at the first image; for example, three images show "1/3".
        tvPicNum.setText("1/" + netImages.size());
        // With looping off, positions run from 0 to N-1 and the counter never wraps.
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, netImages).setOnPageChangeListener(this).setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so position 2 of three images shows "3/3".
        tvPicNum.setText((position + 1) + "/" + netImages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onItemClick(int position) {
        // The preview receives the full image list and the tapped position so it can open at that
        // image.
        if (goods != null && goods.getGoodsImages() != null)
            navigator.navigateToFittingPicPreview(new PreviewBean(goods.getGoodsImages(), position));
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        getActivity().finish();
    }

    @OnClick({R.id.tv_enter_shop, R.id.tv_collection,R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_shop:
                // When opened from a shop, finishing the activity is used instead of opening a new
                // ShopFragment.
                if (shopEnter){
                    getActivity().finish();
                }else if (goods != null) {
                    FragmentArgs args = new FragmentArgs();
                    // The shop id comes from the loaded goods, not from the shopId argument.
                    args.add("id", goods.getShopId());
                    navigator.navigateToFragment(getContext(), ShopFragment.class, args);
                }

                break;
            case R.id.tv_collection:
                // The choice relies on the local flag, which changes only after a server reply, so
                // two quick taps can send the same request twice.
                if (!isCollection) {
                    collection();
                } else {
                    cancelCollection();
                }

                break;
            case R.id.tv_buy:
                if (mUser!=null && goods!=null){
                    // The goods id is attached to the shop keeper as a string before the
                    // conversation opens.
                    mUser.setGoodId(String.valueOf(goods.getId()));
                    navigator.navigateToConversation(getContext(),mUser);
                }
            default:
                break;
        }
    }

    /**
     * Stays false until onChangeData or a collect reply sets it.
     */
    private boolean isCollection = false;

    /**
     * 添加收藏
     */
    private void collection() {
        ((GoodsApi) mGoodsModel.getService()).addGoods(goodsId).compose(bindToLifecycle()).compose(new SchedulerTransformer<JsonResponse>()).subscribe(new Subscriber<JsonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonResponse data) {
                // Codes 0 (already collected) and 1 (collected) both mark the item collected, code
                // 2 leaves it uncollected, and any other code or an error changes nothing.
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
     * 取消收藏
     */
    private void cancelCollection() {
        ((GoodsApi) mGoodsModel.getService()).delGoods(goodsId).compose(bindToLifecycle()).compose(new SchedulerTransformer<JsonResponse>()).subscribe(new Subscriber<JsonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonResponse data) {
                // This mirrors collection: codes 0 and 1 clear the flag, and code 2 keeps the item
                // marked collected because the cancel failed.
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


    /**
     * Swaps the collect icon on the left of tvCollection to show the collected state.
     */
    public void setImage(boolean isCollectioned){
        Drawable drawable;
        // 对应颜色和样式
        if (isCollectioned){
            // 收藏图片的颜色
            drawable= getResources().getDrawable(R.mipmap.ic_share_detail_collection_slected);
        }else {
            // 未收藏图片的颜色
            drawable =getResources().getDrawable(R.mipmap.ic_share_detail_collection_default);
        }
        // setCompoundDrawables draws with the bounds the drawable already has, so they must be set
        // here or the icon would not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // 相应方向
        tvCollection.setCompoundDrawables(drawable,null,null,null);
    }
}
