/*
 * Maps /widget/loading requests onto the subclass's showLoading and hideLoading, so the page can
 * toggle a loading indicator.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.utils.LogUtils;
import com.douban.rexxar.view.RexxarWidget;

public abstract class LoadingWidget implements RexxarWidget {
    static final String TAG = LoadingWidget.class.getSimpleName();
    static final String KEY_ACTION = "action";
    static final String KEY_TEXT = "text";

    @Override
    public String getPath() {
        return "/widget/loading";
    }

    @Override
    public boolean handle(final WebView view, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String action = uri.getQueryParameter(KEY_ACTION);
                // action is compared ignoring case. Any value other than "show", including a
                // missing one, hides the indicator, and the shown text may be null.
                if ("show".equalsIgnoreCase(action)) {
                    String text = uri.getQueryParameter(KEY_TEXT);
                    showLoading(text);
                } else {
                    hideLoading();
                }
                LogUtils.i(TAG, String.format("handle Loading success, message = %1$s ", action));
                // Returns true for every matching path, whatever the action.
                result = true;
            }
        }

        return result;
    }

    public abstract void hideLoading();

    public abstract void showLoading(String msg);
}
