package me.eldelor.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing as {@link GridSpacingItemDecoration} for a GridLayoutManager list that starts with
 * a full-width header row (the adapter's header). Rows that span the whole width (the header, a
 * footer, the load-more row) get no gap; the cells are placed by the layout manager's span
 * lookup, so the first row of cells is the one right after the header.
 */
public class GridItemDecorationWithHeader extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridItemDecorationWithHeader(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        GridLayoutManager.SpanSizeLookup lookup = null;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        }
        if (lookup == null) {
            // no span information: position 0 is the header, the cells follow it
            if (position == 0) {
                return;
            }
            int index = position - 1;
            GridSpacingItemDecoration.setOffsets(outRect, index % spanCount, index < spanCount,
                    spanCount, spacing, includeEdge);
            return;
        }
        if (lookup.getSpanSize(position) >= spanCount) {
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        int group = lookup.getSpanGroupIndex(position, spanCount);
        // group 0 is the header row when the list starts with a full-width row
        int firstCellGroup = lookup.getSpanSize(0) >= spanCount ? 1 : 0;
        GridSpacingItemDecoration.setOffsets(outRect, column, group == firstCellGroup,
                spanCount, spacing, includeEdge);
    }
}
