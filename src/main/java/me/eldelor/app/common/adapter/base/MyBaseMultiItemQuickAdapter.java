package me.eldelor.app.common.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The app's base for lists of several row types (addItemType(type, layout)), which, like
 * {@link MyBaseQuickAdapter}, scales every row view with AutoLayout before its holder is made.
 */
public abstract class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public MyBaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected K createBaseViewHolder(View view) {
        AutoUtils.autoSize(view);
        return super.createBaseViewHolder(view);
    }
}
