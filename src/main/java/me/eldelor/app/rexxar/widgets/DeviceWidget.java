/*
 * Answers /widget/device by sending the page one JSON object describing the device, with values
 * gathered from SystemUtil, to the named callback through the enclosing RexxarWebView.
 */
package me.eldelor.app.rexxar.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWebView;
import com.douban.rexxar.view.RexxarWidget;

import me.eldelor.app.common.tools.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rexxar://widget/device?callback=AAA
 */
public class DeviceWidget implements RexxarWidget {

    private static final String CALLBACK = "callback";

    @Override
    public String getPath() {
        return "/widget/device";
    }

    @Override
    public boolean handle(WebView webView, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String callback = uri.getQueryParameter(CALLBACK);
                //获取RexxarWebView,此处WebView被包装在RexxarWebView中
                RexxarWebView rexxarWebView = (RexxarWebView) webView.getParent()
                        .getParent();
                JSONObject jsonObject = new JSONObject();
                Context context = webView.getContext();
                try {
                    // code "0" marks success, and uuid is always sent as an empty string. If any
                    // put throws JSONException, the page instead receives {"code":1}.
                    jsonObject.put("code", "0");
                    jsonObject.put("model", SystemUtil.getSystemModel());
                    jsonObject.put("platform", "android");
                    jsonObject.put("uuid", "");
                    jsonObject.put("version", SystemUtil.getSystemVersion());
                    jsonObject.put("manufacturer", SystemUtil.getDeviceBrand());
                    jsonObject.put("isVirtual", SystemUtil.isVirtual());
                    jsonObject.put("androidSn", SystemUtil.getandroidSn());
                    // androidId is the only field that needs the WebView's context.
                    jsonObject.put("androidId", SystemUtil.getandroidId(context));
                    rexxarWebView.callFunction(callback, jsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                    rexxarWebView.callFunction(callback, "{\"code\":1}");
                }
                // The URL counts as handled whenever the path matches, even when no callback
                // parameter is given.
                result = true;
            }
        }

        return result;
    }
}
