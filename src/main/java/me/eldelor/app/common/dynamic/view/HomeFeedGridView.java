package me.eldelor.app.common.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.common.dynamic.adapter.HomeFeedPhotoAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;

/**
 * The photo grid of a post in the home and topic lists and on the post page. Several photos take
 * three columns of 200 x 267 design px; a single photo takes one 400 x 534 cell; a big-picture
 * post (BIGPIC) shows its photos one under the other, full width at 3:4. The grid with the id
 * gv_goods shows goods (cells marked as goods). A tap on a cell goes to the ItemListener with the
 * cell's index.
 */
public class HomeFeedGridView extends FeedGridView {

    /** The adapter's type for goods cells. */
    private static final int TYPE_GOODS = 10;
    /** Design px: a single photo, and the width of a big picture. */
    private static final int SINGLE_WIDTH = 400;
    private static final int SINGLE_HEIGHT = 534;
    private static final int BIG_WIDTH = 690;

    public interface ItemListener {
        void onItemSimpleClick(int position);
    }

    private ItemListener mItemListener;

    public HomeFeedGridView(Context context) {
        super(context);
    }

    public HomeFeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFeedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPhotoAdapter(List<FeedPhotoModel> list) {
        setPhotoAdapter(list, false);
    }

    /**
     * @param bigPic true for a big-picture post: one photo to a row, full width
     */
    public void setPhotoAdapter(List<FeedPhotoModel> list, boolean bigPic) {
        int type = getId() == R.id.gv_goods ? TYPE_GOODS : 0;
        int columns;
        int width;
        int height;
        if (bigPic) {
            columns = 1;
            width = AutoUtils.getPercentWidthSize(BIG_WIDTH);
            height = width * 4 / 3;
        } else if (list != null && list.size() == 1 && type != TYPE_GOODS) {
            columns = 1;
            width = AutoUtils.getPercentWidthSize(SINGLE_WIDTH);
            height = AutoUtils.getPercentWidthSize(SINGLE_HEIGHT);
        } else {
            columns = 3;
            width = AutoUtils.getPercentWidthSize(CELL_WIDTH);
            height = AutoUtils.getPercentWidthSize(CELL_HEIGHT);
        }
        setAdapter(new HomeFeedPhotoAdapter(getActivity(), list, width, height, type, bigPic), columns, width);
        setCellClicks();
    }

    public void setItemListenenr(ItemListener listener) {
        mItemListener = listener;
        setCellClicks();
    }

    private void setCellClicks() {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onItemSimpleClick(position);
                    }
                }
            });
        }
    }
}
