// A plain stand-in for the hybrid web container's RexxarWidget: a native action the page calls by URL.
package com.douban.rexxar.view;

import android.webkit.WebView;

public interface RexxarWidget {

    /** The URL path it answers, e.g. "/widget/gps". */
    String getPath();

    /** True when it dealt with the URL. */
    boolean handle(WebView webView, String url);
}
