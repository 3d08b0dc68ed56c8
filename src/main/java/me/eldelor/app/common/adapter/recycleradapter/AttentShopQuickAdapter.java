/*
 * Binds followed shops into rows with name, logo, address and a fixed unfollow label. Taps on the
 * button, avatar area and name are reported through the adapter's child-click listener. The logo
 * is only loaded when the shop has one, and the address falls back to empty text when the shop
 * carries no address object.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

/**
 *  关注商店适配器
 */

public class AttentShopQuickAdapter extends MyBaseQuickAdapter<Shop, com.chad.library.adapter.base.BaseViewHolder> {
    public AttentShopQuickAdapter(List data) {
        super(R.layout.list_item_search_shop, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Shop shop) {
        // The button label is fixed because every shop in this list is already followed.
        helper.setText(R.id.tv_shop_name, shop.getName())
                .setText(R.id.btn_attention, "取消关注")
                .addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.layout_avatar)
                .addOnClickListener(R.id.tv_shop_name);

        if (!TextUtils.isEmpty(shop.getLogo())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(shop.getLogo()));
        }

        // The address is optional. Without one the address text is cleared.
        if (shop.getShopAddress() != null) {
            // Rows are recycled, so setting the text in both branches keeps one shop's address
            // from showing on the next.
            helper.setText(R.id.tv_shop_addr, shop.getShopAddress().getDetail());
        } else {
            helper.setText(R.id.tv_shop_addr, "");
        }
    }
}
