// Stand-in for com.zhy.autolayout.AutoRelativeLayout (autolayout): a RelativeLayout whose children's px sizes, margins, padding and text are design px.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.IdentityHashMap;
import java.util.Map;

public class AutoRelativeLayout extends RelativeLayout {

    /** What each child's XML gave in px, from generateLayoutParams until the child is added. */
    private final Map<ViewGroup.LayoutParams, Object> mPending = new IdentityHashMap<>();

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoUtils.remember(this, context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = super.generateLayoutParams(attrs);
        mPending.put(lp, AutoUtils.readPx(getContext(), attrs));
        return lp;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Object pxInfo = mPending.remove(params);
        if (pxInfo != null) {
            AutoUtils.remember(child, pxInfo);
            child.setLayoutParams(params);
            AutoUtils.auto(child);
            params = child.getLayoutParams();
        }
        super.addView(child, index, params);
    }
}
