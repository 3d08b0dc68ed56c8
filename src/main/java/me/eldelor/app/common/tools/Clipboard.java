/*
 * Copies text as plain-text clip data labelled "link", then shows a toast; when the context gives
 * no clipboard service it does neither.
 */
package me.eldelor.app.common.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard and tells the user so.
 */
public class Clipboard {

    private Clipboard() {
    }

    public static void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        // Replaces whatever clip was there.
        manager.setPrimaryClip(ClipData.newPlainText("link", text));
        ToastUtil.show(context, "已复制到剪贴板");
    }
}
