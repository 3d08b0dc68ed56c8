/*
 * Turns a /widget/webview request into a doAction call carrying the action, a target uri and an
 * integer mode read from the query. A request on this path without an action is still reported as
 * handled but never reaches doAction.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;

/**
 * 本地Activity展示
 */

public abstract class WebviewWidget implements RexxarWidget {
    public static final String KEY_ACTION = "action";
    public static final String KEY_URI = "uri";
    public static final String KEY_MODE = "mode";

    @Override
    public String getPath() {
        return "/widget/webview";
    }

    @Override
    public boolean handle(WebView view, String url) {
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String action = uri.getQueryParameter(KEY_ACTION);
                String newURI = uri.getQueryParameter(KEY_URI);
                String mode = uri.getQueryParameter(KEY_MODE);
                if (!TextUtils.isEmpty(action)) {
                    // Mode defaults to 0 when absent; for example ?action=open&mode=1 gives
                    // doAction("open", null, 1) because no uri parameter is set.
                    int openNewWebView = 0;
                    if (!TextUtils.isEmpty(mode)) {
                        // A non-numeric mode makes parseInt throw NumberFormatException out of
                        // handle.
                        openNewWebView = Integer.parseInt(mode);
                    }
                    doAction(action, newURI, openNewWebView);
                }
                handled = true;
            }
        }
        return handled;
    }
    public abstract void doAction(String action, String url, int mode);
}
