/*
 * Both public methods find the Activity behind the context by unwrapping ContextWrappers, then act
 * through the InputMethodManager. Opening targets the focused view when there is one; closing
 * needs a window token, taken from the focused view or the decor view.
 */
package me.eldelor.app.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for the window of the given context (an activity, or a
 * context that wraps one).
 */
public class InputMethodUtil {

    private InputMethodUtil() {
    }

    /** Opens the keyboard for the focused view of the activity. */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = manager(context);
        if (imm == null) {
            return;
        }
        View focus = focusedView(context);
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view, showSoftInput has no target, so the keyboard is toggled
            // instead; a toggle can also close an open keyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** Closes the keyboard of the activity's window. */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = manager(context);
        Activity activity = activity(context);
        if (imm == null || activity == null || activity.getWindow() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // hideSoftInputFromWindow needs a window token, which the decor view has even when
            // nothing is focused.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(Context context) {
        if (context == null) {
            return null;
        }
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static View focusedView(Context context) {
        Activity activity = activity(context);
        return activity != null ? activity.getCurrentFocus() : null;
    }

    /**
     * Walks base contexts until it meets an Activity; an application context ends the walk with
     * null, so hideKeyboard returns and showKeyboard falls back to toggling.
     */
    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
