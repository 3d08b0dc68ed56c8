/*
 * Handles the page's toast request. A URL with another path is declined with false, so another
 * widget may take it. A matching URL is consumed even when its message is missing or empty; then
 * nothing shows.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;

import me.eldelor.app.common.tools.ToastUtil;

/**
 * /widget/toast?message=TEXT: the page shows a short message.
 */
public class ToastWidget implements RexxarWidget {

    static final String KEY_MESSAGE = "message";

    @Override
    public String getPath() {
        return "/widget/toast";
    }

    @Override
    public boolean handle(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!TextUtils.equals(uri.getPath(), getPath())) {
            return false;
        }
        String message = uri.getQueryParameter(KEY_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(view.getContext(), message);
        }
        return true;
    }
}
