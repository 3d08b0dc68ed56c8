/*
 * Pages through advisers and saves service settings; each method builds a fresh string map and
 * passes it to the API interface.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.AdviserApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Adviser;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class AdviserModel extends BaseModel<AdviserApi, AdviserModel> {

    public AdviserModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<AdviserApi> getServiceClass() {
        return AdviserApi.class;
    }

    /**
     *
     * 导购列表
     */
    public Observable<CursorPage<List<Adviser>>> loadList(Long cursor) {
        // Pages are fixed at 10 items and the cursor goes out as decimal text, so cursor 20 gives
        // cursor=20, count=10. The flatMap through DataFunc yields the page itself rather than the
        // JsonResponse wrapper, as the return type shows.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().list(options)
                .flatMap(new DataFunc<CursorPage<List<Adviser>>>());
    }

    /**
     *
     * 导购设置
     */
    public Observable<JsonResponse> serviceSet(long  maxDailyTaskSize,long singleTaskAmount,long maxMonthlyPaySize,long monthlyPayAmount) {
        // All four limits are always sent, zero included, as decimal strings; 500 becomes "500".
        Map<String, String> options = new HashMap<>();
        options.put("maxDailyTaskSize", String.valueOf(maxDailyTaskSize));
        options.put("singleTaskAmount",  String.valueOf(singleTaskAmount));
        options.put("maxMonthlyPaySize", String.valueOf(maxMonthlyPaySize));
        options.put("monthlyPayAmount", String.valueOf(monthlyPayAmount));
        return getService().serviceSet(options);
    }
}
