/*
 * Shows collected fitting pictures grouped under month headers. Header rows print a month, and
 * each data row holds a nested three-column grid of that group's pictures. Every item is cast to
 * CollectPicHeaderItem and its data to CollectFittingPic, so both row types depend on that
 * payload. One shared item-touch listener is attached to each nested grid. Tapping a picture's
 * child view opens the preview route with the group's whole picture list and the tapped index.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.CollectFittingPic;
import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.adapter.base.MyBaseMultiItemQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.entity.CollectPicHeaderItem;
import me.eldelor.app.common.tools.PreviewBean;

/**
 * 类描述: 收藏试衣间图片
 */
public class CollectPicMultiQuickAdapter<T extends MultiItemEntity> extends MyBaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * mRecyclerView, mAdapter and mCollectFittingPic hold only the most recently bound row, and
     * each convert call overwrites them.
     */
    private RecyclerView mRecyclerView;

    private CollectPicSubQuickAdapter mAdapter;
    private CollectFittingPic mCollectFittingPic;

    private Navigator navigator;

    /**
     * View-type keys that convert compares with getItemViewType; the constructor maps each one to
     * a layout.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    public CollectPicMultiQuickAdapter(List<T> data, Navigator navigator) {
        super(data);
        this.navigator = navigator;
        addItemType(TYPE_HEADER, R.layout.item_collectpic_group);
        addItemType(TYPE_DATA, R.layout.item_collectpic_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, T item) {
        mCollectFittingPic = (CollectFittingPic) ((CollectPicHeaderItem) item).getData();
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                helper.setText(R.id.tv_date, mCollectFittingPic.getDateMonth());
                break;
            case TYPE_DATA:
                mRecyclerView = helper.getView(R.id.recyclerview);
                // A new layout manager and a new nested adapter are created on every bind, because
                // the recycled row may have shown another group.
                mRecyclerView.setLayoutManager(new GridLayoutManager(helper.getConvertView().getContext(), 3));
                mRecyclerView.setHasFixedSize(true);
                mAdapter = new CollectPicSubQuickAdapter(mCollectFittingPic.getPictures());
                mRecyclerView.setAdapter(mAdapter);

                // Removing the listener before adding it keeps a recycled row from collecting
                // several copies of it, which would handle each tap more than once.
                mRecyclerView.removeOnItemTouchListener(listener);
                mRecyclerView.addOnItemTouchListener(listener);
                break;
            default:
                break;
        }
    }

    final OnItemClickListener listener = new OnItemClickListener() {
        @Override
		public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            Logger.d("========onSimpleItemClick" + view.getId() + "====position" + position);
        }

        @Override
		public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // The preview is built from the nested adapter that was tapped, so position indexes
            // that group's pictures; position 2, for example, is the third thumbnail.
            PreviewBean previewBean = new PreviewBean(((CollectPicSubQuickAdapter) baseQuickAdapter).getData(), position);
            ARouter.getInstance().build("/activities/fittingpicpreview")
                    .withSerializable("preview", previewBean)
                    .navigation();
        }
    };
}
