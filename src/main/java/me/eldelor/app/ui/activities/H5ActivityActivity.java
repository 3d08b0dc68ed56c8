/*
 * Shows one URL, passed under EXTRA_URL by getCallingIntent, in a WebView with JavaScript and DOM
 * storage turned on, and sets the toolbar title from each page title the WebView reports. Back,
 * from the system or from the toolbar button, first steps back through the WebView's history and
 * leaves the screen only when there is none.
 */
package me.eldelor.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;

/**
 * 网页：opens an external (not in-site) URL in a plain WebView; the title follows the page.
 */
public class H5ActivityActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.web_view)
    WebView webView;

    /**
     * A null or empty url is accepted here; onCreate then loads nothing and the WebView stays
     * blank.
     */
    public static Intent getCallingIntent(Context context, String url) {
        Intent intent = new Intent(context, H5ActivityActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links stay in this page
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // toolbarTitle is null once the views are unbound, and an empty title keeps the
                // previous text instead of blanking the toolbar.
                if (toolbarTitle != null && !TextUtils.isEmpty(title)) {
                    toolbarTitle.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the field still holds it; the null
        // check covers a field that has already been cleared.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
