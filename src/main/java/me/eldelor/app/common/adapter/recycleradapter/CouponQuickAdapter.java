/*
 * Binds each Coupon to a coupon row, showing its title and time note as text. A click hook is set
 * on the whole coupon layout, and a selection icon mirrors the item's selected flag.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Coupon;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class CouponQuickAdapter extends MyBaseQuickAdapter<Coupon, BaseViewHolder> {


    public CouponQuickAdapter(List data) {
        super(R.layout.list_item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_date, item.getTimeNote())
                .addOnClickListener(R.id.layout_coupon);
        ImageView ivSelected = helper.getView(R.id.iv_select);
        // Both branches set an image, so a reused row never keeps the icon of the coupon it showed
        // before. The selected flag is read afresh on every bind.
        if (item.isSelected()) {
            ivSelected.setImageResource(R.mipmap.ic_rose_button_select);
        } else {
            ivSelected.setImageResource(R.mipmap.ic_rose_button_default);
        }

    }


}
