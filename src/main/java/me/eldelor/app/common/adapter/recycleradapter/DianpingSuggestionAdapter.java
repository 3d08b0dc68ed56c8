/*
 * Binds each Goods to a shop goods card showing fitting count, favourite count, price, title and
 * cover image. Taps on the card layout go to the child-click callback.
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

/**
 * 推荐商品适配器
 */
public class DianpingSuggestionAdapter extends MyBaseQuickAdapter<Goods, BaseViewHolder> {

    public DianpingSuggestionAdapter(List items) {
        super(R.layout.item_shop_goods, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        // Price shows "-" when the checked value is zero or below, otherwise the formatted
        // goods_price string. For example, a price of 0 shows "-".
        helper.setText(R.id.tv_goods_fitting_count, mContext.getString(R.string.goods_fitting_num, CheckNullUtils.isEmpty(item.getFittingQty())))
                .setText(R.id.tv_goods_att_count, mContext.getString(R.string.goods_favorite_num, CheckNullUtils.isEmpty(item.getFavoriteQty())))
                .setText(R.id.tv_goods_price, CheckNullUtils.isEmpty(item.getPrice()) <= 0 ? "-" : mContext.getString(R.string.goods_price, CheckNullUtils.isEmpty(item.getPrice())))
                .setText(R.id.tv_goods_name, item.getTitle())
                .addOnClickListener(R.id.layout_goods);

        SimpleDraweeView sdvGoodsCover = helper.getView(R.id.sdv_avatar);
        // The cover is set only for a non-empty URL; otherwise the view keeps its current image.
        if (!TextUtils.isEmpty(item.getCoverImgUrl())) {
            sdvGoodsCover.setImageURI(Uri.parse(item.getCoverImgUrl()));
        }
    }
}
