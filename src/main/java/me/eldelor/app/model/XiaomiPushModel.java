/*
 * Sends a push request through XiaomiPushApi, built from an optional title, content and regId. Any
 * of these that is null or empty is left out of the map, and the raw JsonResponse is returned.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.eldelor.app.api.XiaomiPushApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class XiaomiPushModel extends BaseModel<XiaomiPushApi, XiaomiPushModel> {
    public XiaomiPushModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull
    GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<XiaomiPushApi> getServiceClass() {
        return XiaomiPushApi.class;
    }

    public Observable<JsonResponse> regIdPush(String tiltle,String content, String regId) {
        Map<String, String> options = new HashMap<>();
        // The key is spelled "tiltle" like the parameter, and the server receives exactly that
        // key. With all three arguments empty, an empty map is sent.
        if (!TextUtils.isEmpty(tiltle)) {
            options.put("tiltle", tiltle);
        }
        if (!TextUtils.isEmpty(content)) {
            options.put("content", content);
        }
        if (!TextUtils.isEmpty(regId)) {
            options.put("regId", regId);
        }
        return getService().regIdPush(options);
    }
}
