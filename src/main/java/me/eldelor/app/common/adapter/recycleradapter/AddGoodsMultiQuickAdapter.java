/*
 * Registers view types 1 and 2 for a list of MultiItemEntity items, each with its own layout.
 * Binding leaves rows of either type as inflated.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.common.adapter.base.MyBaseMultiItemQuickAdapter;

public class AddGoodsMultiQuickAdapter<T extends MultiItemEntity> extends MyBaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public AddGoodsMultiQuickAdapter(List<T> data) {
        super(data);
        addItemType(1, R.layout.item_collectpic_group);
        addItemType(2, R.layout.item_collectpic_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, T item) {

        // The switch has only a default case, so no view of either type is filled in here.
        switch (helper.getItemViewType()) {
            default:
                break;
        }
    }
}
