/*
 * Handles /widget/qrcode by passing the callback name to a subclass that opens the QR scanner.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;
import com.orhanobut.logger.Logger;

/**
 * rexxar://widget/qrcode?callback=scancode
 */
public abstract class QrcodeWidget implements RexxarWidget {

    private static final String CALLBACK = "callback";

    @Override
    public String getPath() {
        return "/widget/qrcode";
    }

    @Override
    public boolean handle(WebView webView, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                Logger.d("==========url" + url);
                final String callback = uri.getQueryParameter(CALLBACK);
                // Without a callback, the scanner is not opened, but the URL is still reported as
                // handled.
                if (!TextUtils.isEmpty(callback)) {
                    navigatorToScanner(callback);
                }
                result = true;
            }
        }

        return result;
    }

    /**
     * 跳转到二维码扫描页面
     */
    protected abstract void navigatorToScanner(String callback);
}
