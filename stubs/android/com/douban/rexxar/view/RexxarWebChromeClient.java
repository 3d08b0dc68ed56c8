// A plain stand-in for the hybrid web container's RexxarWebChromeClient: ends the pull-to-refresh when a page has loaded.
package com.douban.rexxar.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class RexxarWebChromeClient extends WebChromeClient {

    private final RexxarWebViewCore core;

    public RexxarWebChromeClient(RexxarWebViewCore core) {
        this.core = core;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && core.getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) core.getParent()).setRefreshing(false);
        }
    }
}
