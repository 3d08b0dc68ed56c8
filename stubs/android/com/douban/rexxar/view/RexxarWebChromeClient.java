// A plain stand-in for the hybrid web container's RexxarWebChromeClient: ends the pull-to-refresh when a page has loaded, and gives the page's title to the screen.
package com.douban.rexxar.view;

import android.app.Activity;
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

    /** The page's title becomes the title of the screen that shows it. */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).setTitle(title);
        }
    }
}
