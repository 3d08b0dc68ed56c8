package me.eldelor.app.common.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.eldelor.app.common.dynamic.adapter.HomeFeedPhotoAdapter;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;

/**
 * The photos of a post, laid out in a grid inside a list row: three columns of 200 x 267 design
 * px cells with a 10 px gap, as tall as its rows (it never scrolls). It is a plain ViewGroup, not
 * an AdapterView, so the row may give it a click listener of its own; the cells themselves do not
 * take taps here.
 */
public class FeedGridView extends ViewGroup {

    /** Design px, scaled to the screen by AutoUtils. */
    static final int CELL_WIDTH = 200;
    static final int CELL_HEIGHT = 267;
    static final int SPACING = 10;

    private BaseAdapter mAdapter;
    private int mColumns = 3;
    private int mColumnWidth;
    private int mSpacing;

    public FeedGridView(Context context) {
        super(context);
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows these photos, three to a row. */
    public void setPhotoAdapter(List<FeedPhotoModel> list) {
        int width = AutoUtils.getPercentWidthSize(CELL_WIDTH);
        int height = AutoUtils.getPercentWidthSize(CELL_HEIGHT);
        setAdapter(new HomeFeedPhotoAdapter(getActivity(), list, width, height, 0, false), 3, width);
    }

    /**
     * Puts the adapter's views in as cells, reusing the cells already there as convert views.
     */
    void setAdapter(BaseAdapter adapter, int columns, int columnWidth) {
        mAdapter = adapter;
        mColumns = Math.max(1, columns);
        mColumnWidth = columnWidth;
        mSpacing = AutoUtils.getPercentWidthSize(SPACING);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(i, old, this);
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    int getCellCount() {
        return mAdapter == null ? 0 : Math.min(mAdapter.getCount(), getChildCount());
    }

    Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("FeedGridView needs an activity context");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCellCount();
        int cellSpec = MeasureSpec.makeMeasureSpec(mColumnWidth, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, unspecified);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % mColumns == mColumns - 1 || i == count - 1) {
                height += rowHeight + (height > 0 ? mSpacing : 0);
                rowHeight = 0;
            }
        }
        int columnsUsed = Math.min(count, mColumns);
        int width = columnsUsed * mColumnWidth + Math.max(0, columnsUsed - 1) * mSpacing;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getCellCount();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mColumnWidth + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == mColumns - 1) {
                top += rowHeight + mSpacing;
                rowHeight = 0;
            }
        }
    }
}
