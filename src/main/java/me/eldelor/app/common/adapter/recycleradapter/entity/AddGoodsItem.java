package me.eldelor.app.common.adapter.recycleradapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import me.eldelor.app.api.entity.element.Goods;

/**
 * A tile of the recommended-goods grid: type 1 holds a chosen goods, type 2 is the "add" tile
 * (no goods).
 */
public class AddGoodsItem implements MultiItemEntity {

    private final int itemType;
    private final Goods goods;

    public AddGoodsItem(int itemType, Goods goods) {
        this.itemType = itemType;
        this.goods = goods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Goods getGoods() {
        return goods;
    }
}
