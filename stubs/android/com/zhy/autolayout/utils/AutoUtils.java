// Stand-in for com.zhy.autolayout.utils.AutoUtils (autolayout): design px (720x1280 design) scaled to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    /** The design the px values were taken from: the app's full-width cover is 720 px wide. */
    public static final int DESIGN_WIDTH = 720;
    public static final int DESIGN_HEIGHT = 1280;

    // Attributes whose px values are scaled, and what each one is.
    private static final int TEXT = 0, PADDING = 1, PADDING_LEFT = 2, PADDING_TOP = 3, PADDING_RIGHT = 4,
            PADDING_BOTTOM = 5, WIDTH = 6, HEIGHT = 7, MARGIN = 8, MARGIN_LEFT = 9, MARGIN_TOP = 10,
            MARGIN_RIGHT = 11, MARGIN_BOTTOM = 12;
    private static final int[] KIND_ATTRS = {
            android.R.attr.textSize, android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_margin, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};
    /** KIND_ATTRS sorted, as obtainStyledAttributes needs them. */
    private static final int[] SORTED_ATTRS = KIND_ATTRS.clone();

    static {
        Arrays.sort(SORTED_ATTRS);
    }

    /** What was given in px in a view's layout XML, and whether it was already scaled. */
    private static final class Info {
        /** Whether pxKinds was read from the view's XML. */
        boolean recorded;
        int pxKinds;
        boolean sizeDone;
        boolean allDone;

        boolean has(int kind) {
            return (pxKinds & (1 << kind)) != 0;
        }
    }

    private static final Map<View, Info> INFOS = new WeakHashMap<>();

    public static int getPercentWidthSize(int designPx) {
        return scale(designPx, metrics().widthPixels, DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int designPx) {
        return scale(designPx, metrics().heightPixels, DESIGN_HEIGHT);
    }

    /** Scales the width and height of the view's layout params (design px) to the screen, once. */
    public static void autoSize(View view) {
        Info info = infoOf(view);
        if (info.sizeDone) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // With no record of the XML (a view not built by an Auto layout), positive sizes are design px.
            boolean known = info.recorded;
            if (lp.width > 0 && (!known || info.has(WIDTH))) {
                lp.width = getPercentWidthSize(lp.width);
            }
            if (lp.height > 0 && (!known || info.has(HEIGHT))) {
                lp.height = getPercentHeightSize(lp.height);
            }
            view.setLayoutParams(lp);
        }
        info.sizeDone = true;
    }

    /** Scales size, margins, padding and text size of a view whose XML gave them in px, once. */
    public static void auto(View view) {
        Info info = infoOf(view);
        if (info.allDone) {
            return;
        }
        autoSize(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            boolean all = info.has(MARGIN);
            if (all || info.has(MARGIN_LEFT)) mlp.leftMargin = getPercentWidthSize(mlp.leftMargin);
            if (all || info.has(MARGIN_RIGHT)) mlp.rightMargin = getPercentWidthSize(mlp.rightMargin);
            if (all || info.has(MARGIN_TOP)) mlp.topMargin = getPercentHeightSize(mlp.topMargin);
            if (all || info.has(MARGIN_BOTTOM)) mlp.bottomMargin = getPercentHeightSize(mlp.bottomMargin);
            view.setLayoutParams(mlp);
        }
        boolean all = info.has(PADDING);
        view.setPadding(
                all || info.has(PADDING_LEFT) ? getPercentWidthSize(view.getPaddingLeft()) : view.getPaddingLeft(),
                all || info.has(PADDING_TOP) ? getPercentHeightSize(view.getPaddingTop()) : view.getPaddingTop(),
                all || info.has(PADDING_RIGHT) ? getPercentWidthSize(view.getPaddingRight()) : view.getPaddingRight(),
                all || info.has(PADDING_BOTTOM) ? getPercentHeightSize(view.getPaddingBottom()) : view.getPaddingBottom());
        if (view instanceof TextView && info.has(TEXT)) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentWidthSize((int) tv.getTextSize()));
        }
        info.allDone = true;
    }

    /**
     * Records which of the view's layout attributes were written in px (the design unit), so that
     * {@link #auto} and {@link #autoSize} scale those and leave dp and sp values alone. The Auto
     * layouts call it for themselves.
     */
    public static void remember(View view, Context context, AttributeSet attrs) {
        remember(view, readPx(context, attrs));
    }

    /** Keeps what {@link #readPx} read for the view, unless the view has a record already. */
    public static void remember(View view, Object pxInfo) {
        if (pxInfo instanceof Info && !INFOS.containsKey(view)) {
            INFOS.put(view, (Info) pxInfo);
        }
    }

    /** Reads which attributes of the element being inflated are in px; read it at once, the parser moves on. */
    public static Object readPx(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        Info info = new Info();
        info.recorded = true;
        TypedArray a = context.obtainStyledAttributes(attrs, SORTED_ATTRS);
        try {
            for (int i = 0; i < SORTED_ATTRS.length; i++) {
                TypedValue value = a.peekValue(i);
                if (value != null && value.type == TypedValue.TYPE_DIMENSION
                        && value.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX) {
                    info.pxKinds |= 1 << indexOf(SORTED_ATTRS[i]);
                }
            }
        } finally {
            a.recycle();
        }
        return info;
    }

    private static int indexOf(int attr) {
        for (int i = 0; i < KIND_ATTRS.length; i++) {
            if (KIND_ATTRS[i] == attr) {
                return i;
            }
        }
        return -1;
    }

    private static Info infoOf(View view) {
        Info info = INFOS.get(view);
        if (info == null) {
            info = new Info();
            INFOS.put(view, info);
        }
        return info;
    }

    private static int scale(int designPx, int screenPx, int designSize) {
        if (designPx == 0) {
            return 0;
        }
        int px = (int) ((long) designPx * screenPx / designSize);
        // A non-zero design value never disappears (e.g. a 1 px line).
        return px == 0 ? (designPx > 0 ? 1 : -1) : px;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
