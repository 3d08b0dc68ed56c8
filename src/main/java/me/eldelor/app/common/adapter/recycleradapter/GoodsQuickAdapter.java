/*
 * Binds a goods item to an item_shop_goods row with its fitting and favorite counts, price, title
 * and cover image, and reports taps on layout_goods as child clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class GoodsQuickAdapter extends MyBaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsQuickAdapter(List data) {
        super(R.layout.item_shop_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods goods) {
        // The counts go through format strings. The price string is used only for a positive
        // price, so a price of 0 or less shows "-".
        helper.setText(R.id.tv_goods_fitting_count, mContext.getString(R.string.goods_fitting_num, CheckNullUtils.isEmpty(goods.getFittingQty())))
                .setText(R.id.tv_goods_att_count, mContext.getString(R.string.goods_favorite_num, CheckNullUtils.isEmpty(goods.getFavoriteQty())))
                .setText(R.id.tv_goods_price, (CheckNullUtils.isEmpty(goods.getPrice()) > 0) ? mContext.getString(R.string.goods_price,
                        CheckNullUtils.isEmpty(goods.getPrice())) : "-")
                .setText(R.id.tv_goods_name, goods.getTitle())
                .addOnClickListener(R.id.layout_goods);
        SimpleDraweeView sdvGoodsCover = helper.getView(R.id.sdv_avatar);
        // Without a cover URL the view's image is cleared.
        if (!TextUtils.isEmpty(goods.getCoverImgUrl()))
            sdvGoodsCover.setImageURI(Uri.parse(goods.getCoverImgUrl()));
        else
            sdvGoodsCover.setImageURI((Uri) null);
    }
}
