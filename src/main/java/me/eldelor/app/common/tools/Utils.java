package me.eldelor.app.common.tools;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Theme look-ups.
 */
public class Utils {

    private Utils() {
    }

    /**
     * The colour the context's theme gives the attribute (e.g. R.attr.colorPrimary), or fallback
     * when the theme has none.
     */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
