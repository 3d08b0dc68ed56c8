// Stand-in for com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration (recyclerview-flexibledivider): a line under each row but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    /** Null draws nothing: the divider is only space. */
    private final Paint mPaint;

    private HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        if (builder.mColor != null) {
            mPaint = new Paint();
            mPaint.setColor(builder.mColor);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            // Without a colour this stub leaves only empty space, whereas the library then draws
            // the theme's listDivider drawable.
            mPaint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    private static boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    public static class Builder {

        private final Context mContext;
        private int mSize = 1;
        private Integer mColor;

        public Builder(Context context) {
            mContext = context;
        }

        /** The divider's thickness in px. */
        public Builder size(int px) {
            mSize = px;
            return this;
        }

        public Builder colorResId(int colorResId) {
            mColor = ContextCompat.getColor(mContext, colorResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
