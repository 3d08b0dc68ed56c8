/*
 * Unboxes nullable wrappers to primitives, turning null into 0 or false, so callers can read
 * possibly absent values without their own checks; isEmptyWithBoolean instead reports whether any
 * object is non-null.
 */
package me.eldelor.app.common.tools;

import android.support.annotation.Nullable;

public class CheckNullUtils {

    public static double isEmpty(@Nullable Double d) {
        return d == null ? 0 : d;
    }

    public static int isEmpty(@Nullable Integer d) {
        return d == null ? 0 : d;
    }

    public static long isEmpty(@Nullable Long d) {
        return d == null ? 0 : d;
    }

    public static boolean isEmpty(@Nullable Boolean d) {
        return d == null ? false : d;
    }

    public static boolean isEmptyWithBoolean(@Nullable Object d) {
        return d != null;
    }
}
