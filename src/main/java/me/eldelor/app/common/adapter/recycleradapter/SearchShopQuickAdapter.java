/*
 * Binds each Shop search result to a row with its name, logo, address and a follow button whose
 * label follows isFavorite. Taps on the button, the logo and the name reach the host as child
 * clicks.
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

public class SearchShopQuickAdapter extends MyBaseQuickAdapter<Shop, BaseViewHolder> {

    public SearchShopQuickAdapter(List data) {
        super(R.layout.list_item_search_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop shop) {
        // The label is recomputed from isFavorite on every bind, so changing the flag and
        // re-binding the row updates the button text.
        helper.setText(R.id.tv_shop_name, shop.getName())
                .setText(R.id.btn_attention, shop.isFavorite() ? R.string.search_already_attent : R.string.search_attent)
                .addOnClickListener(R.id.btn_attention)
                .addOnClickListener(R.id.sdv_avatar)
                .addOnClickListener(R.id.tv_shop_name)
        ;

        // The logo and address are set only when present. A null shop address clears
        // tv_shop_addr.
        if (!TextUtils.isEmpty(shop.getLogo())) {
            // A shop with no logo leaves the recycled image in place.
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(shop.getLogo()));
        }

        if (shop.getShopAddress() != null) {
            helper.setText(R.id.tv_shop_addr, shop.getShopAddress().getDetail());
        } else {
            helper.setText(R.id.tv_shop_addr, "");
        }
    }
}
