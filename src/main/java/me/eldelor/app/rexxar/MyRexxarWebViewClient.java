/*
 * Intercepts URL loads in a Rexxar web view and routes each URL to a widget, an app screen, an
 * Alipay H5 payment, the Rexxar web view or a phone or SMS handler. After destroy() sets the flag,
 * every URL goes straight to the base class. Container-widget URLs are offered to the registered
 * widgets in list order, and the first widget that returns true wins. Other URLs are checked as
 * app routes, then as http-like URLs, then as tel: and sms:. Any URL left unmatched, and any
 * exception thrown on the way, falls back to the base class result.
 */
package me.eldelor.app.rexxar;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.douban.rexxar.Constants;
import com.douban.rexxar.utils.LogUtils;
import com.douban.rexxar.view.RexxarWebViewClient;
import com.douban.rexxar.view.RexxarWebViewCore;
import com.douban.rexxar.view.RexxarWidget;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import me.eldelor.app.common.Navigator;
import me.eldelor.app.rexxar.widgets.IRexxarActivity;

public class MyRexxarWebViewClient extends RexxarWebViewClient {
    /**
     * The tag comes from the base class name, so log lines from this client carry that name.
     */
    static final String TAG = RexxarWebViewClient.class.getSimpleName();

    /**
     * Set only by destroy(). Once it is true, shouldOverrideUrlLoading does no custom routing for
     * any URL.
     */
    protected boolean destroy;

    Navigator navigator;
    /**
     * The navigator carries out every route, phone and SMS request that has no widget to handle
     * it.
     */
    public MyRexxarWebViewClient(RexxarWebViewCore rexxar, Navigator navigator) {
        super(rexxar);
        this.navigator = navigator;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
        // Read before the destroy check, so the widget list is fetched even when it goes unused.
        List<RexxarWidget> rexxarWidgets = getRexxarWidgets();

        LogUtils.i(TAG, "[shouldOverrideUrlLoading] : url = " + url);
        try {
            if (destroy) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            //* 扩展支持appRoute
            if (url.startsWith(Constants.getContainerWidgetBase("eldelor")) ||
                    url.startsWith(Constants.getContainerWidgetBase("http")) ||
                    url.startsWith(Constants.getContainerWidgetBase("https"))) {
                // Null entries are skipped. If no widget returns true, control falls past the try
                // block to the base class.
                for (RexxarWidget rexxarWidget : rexxarWidgets) {
                    if (null != rexxarWidget) {
                        boolean res = rexxarWidget.handle(webView, url);
                        Logger.v("shouldOverrideUrlLoading url:"+url+" widget path:"+rexxarWidget.getPath()+" handled:"+res);
                        if (res) {
                            return true;
                        }

                    }
                }
            } else {
                if (isAppRoute(url)) {
                    boolean res = navigator.navigateToSpecialRoute(webView.getContext(), url);
                    if (!res) {
                        navigator.navigateToRoute(webView.getContext(), url);
                    }
                    return true;
                } else if (isHttpUrl(url)) {
                    // This cast needs an Activity context. Any other context throws a
                    // ClassCastException, which the catch below prints before falling back to the
                    // base class.
                    Activity activity = (Activity) webView.getContext();
                    final PayTask task = new PayTask(activity);
                    // Non-empty order info marks the URL as an Alipay H5 payment page. An empty
                    // result sends the URL down the normal loading branch.
                    final String ex = task.fetchOrderInfoFromH5PayUrl(url);
                    if (!TextUtils.isEmpty(ex)) {
                        Logger.d("paytask:::::"+url);
                        //异步处理
                        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
                        Thread payThread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Logger.d("payTask:::"+ex);
                                // h5Pay blocks until the payment ends, which is why it runs off
                                // the UI thread.
                                final H5PayResultModel result = task.h5Pay(ex, true);
                                if (!TextUtils.isEmpty(result.getReturnUrl())) {
                                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                                        // WebView calls must run on the UI thread, so the return
                                        // URL is posted back through the activity.
                                        activityWeakReference.get().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(result.getReturnUrl());
                                            }
                                        });
                                    }
                                }
                            }
                        });
                        payThread.start();
                    } else {
                        // Inside a Rexxar activity the URL is handled in place. Any other context
                        // hands it to the navigator.
                        if (webView.getContext() instanceof IRexxarActivity) {
                            final IRexxarActivity rexxarActivity = (IRexxarActivity) webView.getContext();
                            if (url.startsWith("eldelor")) {
                                ARouter.getInstance().build(Uri.parse(url))
                                        .navigation(webView.getContext(), new NavCallback() {

                                            @Override
                                            public void onArrival(Postcard postcard) {

                                            }

                                            @Override
                                            public void onLost(Postcard postcard) {
                                                super.onLost(postcard);
                                                // When ARouter finds no route for the URI, the page
                                                // loads it in the Rexxar web view instead.
                                                rexxarActivity.getRexxarWebView().loadUri(url);
                                            }
                                        });
                            } else if (url.startsWith("http") || url.startsWith("https")) {
                                rexxarActivity.getRexxarWebView().loadUrl(url);
                            }
                        } else {
                            navigator.navigateToURL(webView.getContext(), url);
                        }
                    }


                    // Every http branch returns true, including the one that only starts the
                    // payment thread, so the web view never loads these URLs itself.
                    return true;
                }  else if (url.startsWith("tel:")) {
                    navigator.navigateToPhone(webView.getContext(), url);
                    return true;
                } else if (url.startsWith("sms:")) {
                    navigator.navigateToSystemSms(webView.getContext(), url);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached by destroyed clients, container URLs no widget handled, unmatched schemes and
        // caught exceptions.
        return super.shouldOverrideUrlLoading(webView, url);
    }


    public boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }
        return false;
    }

    public boolean checkSchema(String uri) {
        if (uri == null) {
            return false;
        }
        if (uri.startsWith("eldelor://")) {
            return true;
        }
        return false;
    }

    /**
     * shouldOverrideUrlLoading checks this before isHttpUrl, so app routes never reach the payment
     * check.
     */
    public boolean isAppRoute(String uri) {
        if (uri == null) {
            return false;
        }
        if (uri.startsWith("eldelor://eldelor.me")) {
            return true;
        }
        return false;
    }


    /**
     * Only sets the flag. Calls that come later still return the base class result.
     */
    @Override
    public void destroy() {
        destroy = true;
    }
}
