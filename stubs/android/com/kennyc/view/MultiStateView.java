// Stand-in for com.kennyc.view.MultiStateView (multistateview): a frame that shows its content or a loading, error or empty view.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.eldelor.app.R;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /** The loading, error and empty views, by state; inflated once and kept attached. */
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            addStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), VIEW_STATE_LOADING);
            addStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), VIEW_STATE_ERROR);
            addStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), VIEW_STATE_EMPTY);
            mViewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        } finally {
            a.recycle();
        }
        applyState();
    }

    private void addStateView(LayoutInflater inflater, int layoutId, int state) {
        if (layoutId == 0) {
            return;
        }
        View view = inflater.inflate(layoutId, this, false);
        mStateViews.put(state, view);
        super.addView(view, -1, view.getLayoutParams());
    }

    /** Children added from the layout (or later in code) are the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setVisibility(showsContent() ? VISIBLE : GONE);
    }

    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            applyState();
        }
    }

    /** Only the view of the current state is visible; a state with no view of its own shows the content. */
    private void applyState() {
        boolean content = showsContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = isStateView(child) ? child == mStateViews.get(mViewState) : content;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private boolean showsContent() {
        return mViewState == VIEW_STATE_CONTENT || mStateViews.get(mViewState) == null;
    }

    private boolean isStateView(View child) {
        return mStateViews.indexOfValue(child) >= 0;
    }
}
