package me.eldelor.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid with spanCount columns. With includeEdge the outer edges
 * get the same gap as the inner ones; without it only the gaps between cells are set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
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
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // the span lookup knows the real column, also after rows that span the whole width
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            if (lookup.getSpanSize(position) >= spanCount) {
                return;
            }
            setOffsets(outRect, lookup.getSpanIndex(position, spanCount),
                    lookup.getSpanGroupIndex(position, spanCount) == 0, spanCount, spacing, includeEdge);
            return;
        }
        setOffsets(outRect, position % spanCount, position < spanCount, spanCount, spacing, includeEdge);
    }

    /**
     * Offsets of a cell in the given column. Each column gets the same share of the gaps, so all
     * cells keep one width.
     */
    static void setOffsets(Rect outRect, int column, boolean firstRow, int spanCount, int spacing,
            boolean includeEdge) {
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (firstRow) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (!firstRow) {
                outRect.top = spacing;
            }
        }
    }
}
