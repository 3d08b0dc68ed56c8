/*
 * Shows a shop's name, phone and opening hours, taken from a Shop passed under "shopinfo" in the
 * arguments. Each value is formatted into its own string resource. Nothing is fetched from the
 * network. The toolbar back button finishes the host activity.
 */
package me.eldelor.app.ui.view.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.base.BaseSupportFragment;

/**
 * Description: 店铺详情
 */
public class ShopDetailFragment extends BaseSupportFragment {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_hours)
    TextView tvHours;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_shopinfo_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the "shopinfo" argument the three views keep the layout's text.
        if (getArguments()!=null && getArguments().getSerializable("shopinfo")!=null){
            Shop shopInfo = (Shop) getArguments().getSerializable("shopinfo");
            tvName.setText(getString(R.string.shop_detail_shop_name,shopInfo.getName()));
            tvMobile.setText(getString(R.string.shop_detail_shop_mobile,shopInfo.getTelePhone()));
            tvHours.setText(getString(R.string.shop_detail_shop_shophours,shopInfo.getShopHours()));
        }
    }
    /**
     * Overrides the base fragment's title with the shop-detail title string.
     */
    @Override
    protected String getTitle() {
        return getString(R.string.shop_detail_title);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        getActivity().finish();
    }
}
