/*
 * Coordinates vertical scrolling between a collapsible header and a list inside a pager below it.
 * After each layout, onLayout caches the single LinearLayout child and its first three children
 * (header, a strip, the pager), and sizes the pager to fill the viewport minus the strip.
 * onInterceptTouchEvent compares each move with the Y of the last down event. Upward drags are
 * taken while the header is still partly on screen. Downward drags are left to the RecyclerView
 * given to setCanScrollView while it can still scroll up.
 */
package me.eldelor.app.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.Serializable;

public class ComplexScrollView extends ScrollView implements Serializable {

    private LinearLayout child;
    private RecyclerView recyclerView;
    private LinearLayout headView;
    private View smartlayout;
    private ViewPager viewPager;
    private float mInitialMotionY;

    private static final int INVALID_POINTER = -1;
    private int mActivePointerId = INVALID_POINTER;

    public ComplexScrollView(Context context) {
        super(context);
    }

    public ComplexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComplexScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The child is cached only once it has a real height, so a layout pass before measurement
        // leaves it null and the lookup is retried on the next pass.
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0 && child == null) {
            child = (LinearLayout) getChildAt(0);
        }

        // Runs on every layout with a sized child, and the casts require the order header
        // LinearLayout, any view, then a ViewPager. With a 1000 px view and a 120 px strip the
        // pager gets 880 px, so strip and pager exactly fill the screen once the header is
        // scrolled off.
        if (child != null && child.getHeight() > 0) {
            headView = (LinearLayout) child.getChildAt(0);
            smartlayout = child.getChildAt(1);
            viewPager = (ViewPager) child.getChildAt(2);
            // Public bound set to the whole content height.
            maxVerticalScroll = child.getMeasuredHeight();
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, this.getHeight() - smartlayout.getMeasuredHeight()));
        }
    }

    /**
     * Stores the list whose ability to scroll up decides who gets downward drags; while it is null
     * those drags fall to ScrollView's default.
     */
    public void setCanScrollView(RecyclerView scrollView) {
        this.recyclerView = scrollView;
    }

    public int verticalScroll = 0;

    public int maxVerticalScroll = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {

            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }

                final float y = getMotionEventY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                // Measured from the down position, not from the previous move, so the sign
                // reflects the whole drag so far.
                float yDiff = y - mInitialMotionY;
                // Dragging up: take the gesture while the header is still visible
                if (yDiff < 0) {
                    // Example: a 300 px header at scrollY 120 is intercepted; at scrollY 300 this
                    // returns false and the move reaches the child.
                    return headView.getMeasuredHeight() > getScrollY();
                } else if (recyclerView != null && ViewCompat.canScrollVertically(recyclerView, -1)) {
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // Only the pointer at index 0 is tracked; a second finger never replaces it.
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
                // Clearing the id makes any MOVE that arrives without a new DOWN return false.
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER;
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns -1 when the tracked pointer id is not in this event, and callers then decline to
     * intercept.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        return index < 0 ? -1 : MotionEventCompat.getY(ev, index);
    }
}
