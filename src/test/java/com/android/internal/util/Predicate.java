package com.android.internal.util;

/**
 * The host's part for Fresco 1.3, which filters its caches with this interface of older Android; SDK 35, which
 * Robolectric runs, no longer has it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
