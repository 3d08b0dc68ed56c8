/*
 * Drives a collapsing header above a tab strip and a ViewPager, all held in one LinearLayout
 * child. On the first sized layout, onLayout caches those children and the activity's layTop and
 * viewToolbar views, tints them with the theme's primary color, and sizes the pager so that strip
 * and pager fill the screen below the action bar. onScrollChanged turns the scroll offset into a
 * toolbar alpha reported to OnToolbarAlphaListener. onInterceptTouchEvent lets the ScrollView
 * collapse the header down to action-bar height and then hands drags to the list set by
 * setCanScrollView. It takes drags back only when that list is at its top.
 */
package me.eldelor.app.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.tools.Utils;

public class HomepageScrollView extends ScrollView implements Serializable {

    private LinearLayout child;
    private RecyclerView refreshView;
    private AutoRelativeLayout headerView;
    private float mInitialMotionY;
    private View layTabStrip;
    private View layTop;
    private View viewToolbar;
    private ViewPager viewPager;
    private BaseActivity activity;
    private int toolbarHeight;
    private int action_size;

    private static final int INVALID_POINTER = -1;
    private int mActivePointerId = INVALID_POINTER;

    public HomepageScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public HomepageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomepageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0 && child == null) {
            child = (LinearLayout) getChildAt(0);
        }

        // Theme primary color, with a fixed fallback when the attribute cannot be resolved.
        int color = Utils.resolveColor(getContext(), R.attr.colorPrimary, 0xff0000ff);

        // The layTabStrip null check makes this block run once per instance; later layouts keep
        // the cached views and pager size. The context must be a BaseActivity that hosts layTop,
        // and the child order must be header, strip, pager.
        if (child != null && child.getHeight() > 0 && layTabStrip == null) {
            headerView = (AutoRelativeLayout) child.getChildAt(0);
            layTabStrip = child.getChildAt(1);
            layTabStrip.setBackgroundColor(color);


            viewPager = (ViewPager) child.getChildAt(2);

            activity = (BaseActivity) getContext();
            layTop = activity.findViewById(R.id.layTop);
            layTop.setBackgroundColor(color);
            viewToolbar = activity.findViewById(R.id.viewToolbar);
            if (viewToolbar != null)
                viewToolbar.setBackgroundColor(color);

            action_size = activity.getResources().getDimensionPixelSize(R.dimen.actionbar_size);

            // Scroll range that brings layTop down to action-bar height.
            maxVerticalScroll = layTop.getHeight() - action_size;
            // Example: an 1800 px view, a 120 px strip and a 150 px action bar give a 1530 px
            // pager.
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    this.getHeight() - layTabStrip.getHeight() - action_size));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Mirrors the latest vertical offset in the public field.
        verticalScroll = t;

        if (viewToolbar != null) {
            // Alpha grows linearly over the collapse range: with layTop at 550 px and the action
            // bar at 150 px the divisor is 400, so t = 200 gives 0.5 and t = 400 gives 1.0. layTop
            // and viewToolbar are both set in the same onLayout block.
            viewToolbar.setAlpha(Math.abs((t * 1.0f) / (layTop.getHeight() - action_size)));
        }

        if (layTop != null) {
            Logger.i("canChildScrollUp : scrollView.onScrollChanged = %d , layTop = %d", t, layTop.getHeight());
        }
        // The listener gets the alpha just applied, so other views can follow the toolbar's fade.
        if (activity != null && viewToolbar != null && onToolbarAlphaListener != null) {
            onToolbarAlphaListener.onAlphaChange(viewToolbar.getAlpha());
        }
    }

    /**
     * Stores the list that isRecyclerViewTop checks before the ScrollView reclaims a downward drag
     * at full collapse.
     */
    public void setCanScrollView(RecyclerView scrollView) {
        this.refreshView = scrollView;
    }

    public int verticalScroll = 0;

    public int maxVerticalScroll = 0;

    private static View.OnTouchListener mlistener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {

            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    Logger.e(
                            "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                final float y = getMotionEventY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                float yDiff = y - mInitialMotionY;
                // Moves within the touch slop are left to the children, so taps and small jitters
                // reach them.
                if (Math.abs(yDiff) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return false;
                }

                // Header collapses until only the action bar height is left
                if (yDiff < 0) {
                    // Example: with a 600 px header and a 150 px action bar the collapse limit is
                    // 450. At scrollY 300 an upward drag is intercepted; at 450 this returns false
                    // and the list scrolls instead.
                    return headerView.getMeasuredHeight() - action_size > getScrollY();
                } else if (yDiff > 0 && getScrollY() == headerView.getMeasuredHeight() - action_size) {
                    return isRecyclerViewTop(refreshView);
                }
                // All other moves past the touch slop, including a partly collapsed header, are
                // intercepted.
                return true;
            }

            case MotionEvent.ACTION_DOWN: {
                // Only the pointer at index 0 is tracked; POINTER_UP leaves it unchanged.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                final float initialMotionY = getMotionEventY(ev, mActivePointerId);


                if (initialMotionY == -1) {
                    return false;
                }
                mInitialMotionY = initialMotionY;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:// 多点触摸，手指是向上抬起
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the id means a MOVE that arrives without a fresh DOWN logs an error and
                // is not intercepted.
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER;
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    int i = 45;

    private boolean isfirst = true;

    /**
     * Yields -1 when the tracked id is not in this event.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        return index < 0 ? -1 : MotionEventCompat.getY(ev, index);
    }

    /**
     * Receives the toolbar alpha on every scroll change once viewToolbar has been found.
     */
    public interface OnToolbarAlphaListener {
        void onAlphaChange(float f);
    }

    private OnToolbarAlphaListener onToolbarAlphaListener;

    public void setOnToolbarAlphaListener(OnToolbarAlphaListener onToolbarAlphaListener) {
        this.onToolbarAlphaListener = onToolbarAlphaListener;
    }

    Context context;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isfirst) {
            setCanScrollView(refreshView);
            isfirst = false;
        }
        return super.onTouchEvent(ev);

    }

    /**
     * A null list counts as not at top. An empty list counts as at top, and so does a list where
     * position 0 is the first visible item with its view's top edge at 0. GridLayoutManager
     * extends LinearLayoutManager, so grids take the first branch; other managers leave the
     * position at -1 and return true only when the list is empty.
     */
    private static boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int firstVisibleItem = -1;
            if (lm instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            } else if (lm instanceof GridLayoutManager) {
                firstVisibleItem = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
            }
            View firstItem = recyclerView.getChildAt(0);
            if (firstItem == null || (firstVisibleItem == 0 && firstItem.getTop() == 0)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
