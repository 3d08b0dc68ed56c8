package me.eldelor.app.common.adapter.recycleradapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a grouped list: the same group data is added twice, once as the group's header row
 * (type 1) and once as its content row (type 2).
 */
public class CollectPicHeaderItem<T> implements MultiItemEntity {

    private final T data;
    private final int itemType;

    public CollectPicHeaderItem(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
