/*
 * Binds the chosen Goods to preview cards in the Dianping writing screen, showing counts, price,
 * title and cover. Each card also has an add block and a delete icon whose taps go to the
 * child-click callback.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

/**
 * 点评，已选商品预览适配器
 */
public class DianpingWriteOpinionAdapter extends MyBaseQuickAdapter<Goods, BaseViewHolder> {

    public DianpingWriteOpinionAdapter(List items) {
        super(R.layout.list_item_dianping_write_opinion, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Logs the goods id at debug level on every bind.
        Logger.d("==================boolean值 为"+item.getId());

        // Only an item whose checked id equals -1 shows layout_add; every other id hides it. Price
        // shows "-" when the checked price is zero or below.
        helper.setText(R.id.tv_goods_fitting_count, mContext.getString(R.string.goods_fitting_num, CheckNullUtils.isEmpty(item.getFittingQty())))
                .setText(R.id.tv_goods_att_count, mContext.getString(R.string.goods_favorite_num, CheckNullUtils.isEmpty(item.getFavoriteQty())))
                .setText(R.id.tv_goods_price, CheckNullUtils.isEmpty(item.getPrice()) <= 0 ? "-" : mContext.getString(R.string.goods_price, CheckNullUtils.isEmpty(item.getPrice())))
                .setText(R.id.tv_goods_name, item.getTitle())
                .setVisible(R.id.layout_add, CheckNullUtils.isEmpty(item.getId()) == -1)
                .addOnClickListener(R.id.layout_add)
                .addOnClickListener(R.id.iv_delete);


        SimpleDraweeView sdvGoodsCover = helper.getView(R.id.sdv_goods_cover);
        // The cover is set only for a non-empty URL; otherwise the view keeps its current image.
        if (!TextUtils.isEmpty(item.getCoverImgUrl())) {
            sdvGoodsCover.setImageURI(Uri.parse(item.getCoverImgUrl()));
        }

    }
}
