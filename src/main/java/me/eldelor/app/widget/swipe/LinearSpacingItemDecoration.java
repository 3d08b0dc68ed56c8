package me.eldelor.app.widget.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap between the rows (VERTICAL) or columns (HORIZONTAL) of a LinearLayoutManager list; the
 * list's background shows through it. No gap before the first item.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /** The gap when none is given: 10 dp. */
    private static final int DEFAULT_SPACING_DP = 10;

    private final int spacing;
    private final int orientation;

    public LinearSpacingItemDecoration(Context context, int orientation) {
        this(context, (int) (DEFAULT_SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f), orientation);
    }

    public LinearSpacingItemDecoration(Context context, int spacing, int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing;
        } else {
            outRect.left = spacing;
        }
    }
}
