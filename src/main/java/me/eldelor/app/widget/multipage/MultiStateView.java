package me.eldelor.app.widget.multipage;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.eldelor.app.R;

/**
 * Shows one of five states: the content (the child given in the layout), an error view, an empty
 * view, a loading view or a not-logged-in view. The four state views come from the layout
 * attributes msv_errorView, msv_emptyView, msv_loadingView and msv_unloginView; all of them are
 * inflated when the view is built and stay attached, GONE while their state is not shown, so
 * their children can be looked up at once (see {@link #getView(int)}). msv_viewState picks the
 * first state (content by default).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_UNLOGIN = 4;

    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;
    private View mUnloginView;
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        mLoadingView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        mEmptyView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        mErrorView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        mUnloginView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_unloginView, 0));
        int state = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        setViewState(state);
    }

    private View inflateState(LayoutInflater inflater, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, this, false);
        view.setVisibility(GONE);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    /**
     * The view of a state: VIEW_STATE_CONTENT, _ERROR, _EMPTY, _LOADING or _UNLOGIN; null when the
     * layout gave none.
     */
    @Nullable
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_UNLOGIN:
                return mUnloginView;
            default:
                return null;
        }
    }

    /** Shows the view of this state and hides the others. */
    public void setViewState(int state) {
        mViewState = state;
        show(mContentView, state == VIEW_STATE_CONTENT);
        show(mErrorView, state == VIEW_STATE_ERROR);
        show(mEmptyView, state == VIEW_STATE_EMPTY);
        show(mLoadingView, state == VIEW_STATE_LOADING);
        show(mUnloginView, state == VIEW_STATE_UNLOGIN);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private boolean isStateView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView || view == mUnloginView;
    }

    // Every way of adding a child ends in one of these two; the first child that is not a state
    // view is the content.

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        takeContent(child);
        super.addView(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        takeContent(child);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    private void takeContent(View child) {
        if (mContentView == null && child != null && !isStateView(child)) {
            mContentView = child;
            child.setVisibility(mViewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
    }
}
