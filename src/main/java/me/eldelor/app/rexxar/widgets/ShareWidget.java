/*
 * Turns a share request from the web view into a call to the subclass's share method. handle
 * parses the URL, compares only its path with getPath, reads the five query parameters named by
 * the constants and forwards them unchanged, so any value other than callback may arrive as null.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;

/**
 * 分享
 */

public abstract class ShareWidget implements RexxarWidget {
    //参数
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String IMGURL = "imgUrl";
    public static final String TARGETURL = "targetUrl";
    public static final String CALLBACK = "callback";

    @Override
    public String getPath() {
        return "/widget/share";
    }

    @Override
    public boolean handle(WebView view, String url) {
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String title = uri.getQueryParameter(TITLE);
                String content = uri.getQueryParameter(CONTENT);
                String imgUrl = uri.getQueryParameter(IMGURL);
                String targetUrl = uri.getQueryParameter(TARGETURL);
                String callback = uri.getQueryParameter(CALLBACK);

                // share runs only when a callback name is present; for example
                // /widget/share?title=a has no callback, so nothing is shared.
                if (!TextUtils.isEmpty(callback)) {
                    share(title, content, imgUrl, targetUrl, callback);
                }
                // A matching path is reported as handled even when share was skipped; a different
                // path or an empty URL returns false.
                handled = true;
            }
        }

        return handled;
    }

    /**
     * 分享
     * @param title　分享标题
     * @param content　分享内容
     * @param imgUrl　分享图片
     * @param targetUrl　分享链接
     * @param callback　分享结果的回调
     */
    protected abstract void share (String title, String content, String imgUrl, String targetUrl, String callback);
}
