/*
 * Binds Goods items into selectable rows showing fitting count, favourite count, price, title and
 * cover image. Taps on the checkbox and on the row layout are reported through the adapter's
 * child-click listener. The checkbox writes its state straight back into the bound Goods, so the
 * selection lives in the data list and survives row recycling.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.itemclick.CheckListener;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class AddGoodsQuickAdapter extends MyBaseQuickAdapter<Goods, BaseViewHolder> {


    private CheckListener checkListener;

    public AddGoodsQuickAdapter( List data) {
        super(R.layout.list_item_goods_select,  data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods goods) {

        // The three counts are run through CheckNullUtils.isEmpty before being formatted into
        // their string resources.
        helper.setText(R.id.tv_goods_fitting_count,mContext.getString(R.string.goods_fitting_num, CheckNullUtils.isEmpty(goods.getFittingQty())))
                .setText(R.id.tv_goods_att_count,mContext.getString(R.string.goods_favorite_num, CheckNullUtils.isEmpty(goods.getFavoriteQty())))
                .setText(R.id.tv_goods_price,mContext.getString(R.string.goods_favorite_price, CheckNullUtils.isEmpty(goods.getPrice())))
                .setText(R.id.tv_goods_name,goods.getTitle())
                .addOnClickListener(R.id.cb_photo)
                .addOnClickListener(R.id.layout_goods);

        SimpleDraweeView sdvGoodsCover = helper.getView(R.id.sdv_avatar);
        // The cover is only set when a URL is present.
        if (!TextUtils.isEmpty(goods.getCoverImgUrl())) {
            sdvGoodsCover.setImageURI(Uri.parse(goods.getCoverImgUrl()));
        }

        CheckBox checkBox = helper.getView(R.id.cb_photo);

        // The listener is replaced before setChecked below; setting the state first would fire the
        // previous listener of a recycled row and write into the wrong Goods.
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                goods.setIsSelected(isChecked);
            }
        });
        // Restores the stored selection; any change this causes reaches the new listener and
        // writes the same value back.
        checkBox.setChecked(goods.getIsSelected());
    }
}
