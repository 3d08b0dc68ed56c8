/*
 * Loads the footprint feed one cursor page at a time and passes each response through DataFunc, so
 * callers receive the page rather than its JsonResponse wrapper.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.FootprintApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Footprint;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class FootprintModel extends BaseModel<FootprintApi, FootprintModel> {

    public FootprintModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<FootprintApi> getServiceClass() {
        return FootprintApi.class;
    }

    /**
     *
     * 朋友圈加载
     */

    public Observable<CursorPage<List<Footprint>>> pullStatus(long cursor, String current) {
        // count is fixed at 10 and current is sent only when non-empty; pullStatus(0, null) sends
        // count=10 and cursor=0.
        Map<String, String> options = new HashMap<>();
        options.put("count", String.valueOf(10));
        options.put("cursor", String.valueOf(cursor));
        if (!TextUtils.isEmpty(current)) {
            options.put("current", current);
        }
        return getService().getSelfFootprint(options)
                .flatMap(new DataFunc<CursorPage<List<Footprint>>>());
    }
}
