// A plain stand-in for the hybrid web container's RexxarWebViewCore: the WebView, holding the widgets and container APIs.
package com.douban.rexxar.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.douban.rexxar.resourceproxy.network.RexxarContainerAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RexxarWebViewCore extends WebView {

    private final List<RexxarWidget> widgets = new CopyOnWriteArrayList<>();
    private final List<RexxarContainerAPI> containerApis = new CopyOnWriteArrayList<>();

    public RexxarWebViewCore(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void addRexxarWidget(RexxarWidget widget) {
        if (widget != null) {
            widgets.add(widget);
        }
    }

    public List<RexxarWidget> getRexxarWidgets() {
        return widgets;
    }

    public void addContainerApi(RexxarContainerAPI api) {
        if (api != null) {
            containerApis.add(api);
        }
    }

    public List<RexxarContainerAPI> getContainerApis() {
        return containerApis;
    }
}
