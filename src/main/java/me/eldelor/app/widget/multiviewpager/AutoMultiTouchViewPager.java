package me.eldelor.app.widget.multiviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for pages that zoom with two fingers (the photo preview). ViewPager tracks one
 * pointer; when a pinch lifts the pointer it follows, it may look up a pointer index that is gone
 * and throw IllegalArgumentException. Such an event is dropped instead of ending the activity.
 */
public class AutoMultiTouchViewPager extends ViewPager {

    public AutoMultiTouchViewPager(Context context) {
        super(context);
    }

    public AutoMultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
