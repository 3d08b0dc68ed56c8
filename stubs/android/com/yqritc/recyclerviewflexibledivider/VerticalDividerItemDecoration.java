// Stand-in for com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration (recyclerview-flexibledivider): a gap right of each column but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;

    private VerticalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
    }

    /** No colour is ever given, so the divider is space between items and draws nothing. */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : mSize, 0);
    }

    public static class Builder {

        private int mSize = 1;

        public Builder(Context context) {
        }

        /** The gap's width in px. */
        public Builder size(int px) {
            mSize = px;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
