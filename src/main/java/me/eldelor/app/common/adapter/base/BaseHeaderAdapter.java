/*
 * Base for multi-item quick adapters with a header type (1) and a data type (2). Subclasses
 * register their layouts in addItemTypes, called once from the constructor. TYPE_HEADER is handed
 * to FullSpanUtil when the adapter attaches to a RecyclerView and again each time a holder's view
 * attaches to the window.
 */
package me.eldelor.app.common.adapter.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import me.eldelor.app.common.tools.FullSpanUtil;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends MyBaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_DATA = 2;

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // Runs inside the superclass constructor, before a subclass's own field initialisers, so
        // addItemTypes must not rely on subclass fields.
        this.addItemTypes();
    }

    protected abstract void addItemTypes();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }

}
