/*
 * Fetches home and per-user feeds of Dynamic items from TimelineApi, bounded by a start time and
 * an end time instead of a cursor. Both methods build the same startTime, endTime and count map,
 * and the user feed adds the uid to that map. Results pass through DataFunc into a CursorPage.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.TimelineApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class TimelineModel extends BaseModel<TimelineApi, TimelineModel> {
    public TimelineModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull
    GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<TimelineApi> getServiceClass() {
        return TimelineApi.class;
    }

    public Observable<CursorPage<List<Dynamic>>> getHomeTimeline(long startTime, long endTime) {
        Map<String, String> options = new HashMap<>();
        // The times are longs sent as decimal text with no range or order check, so the caller
        // decides their unit and their order; count fixes the page size at 10.
        options.put("startTime", String.valueOf(startTime));
        options.put("endTime", String.valueOf(endTime));
        options.put("count", String.valueOf(10));
        return getService().getHomeTimeline(options).flatMap(new DataFunc<CursorPage<List<Dynamic>>>());
    }

    public Observable<CursorPage<List<Dynamic>>> getUserTimeline(long uid, long startTime, long endTime) {
        Map<String, String> options = new HashMap<>();
        // uid is carried in the query map here, unlike the id arguments that other models pass to
        // the service separately.
        options.put("uid", String.valueOf(uid));
        options.put("startTime", String.valueOf(startTime));
        options.put("endTime", String.valueOf(endTime));
        options.put("count", String.valueOf(10));
        return getService().getUserTimeline(options).flatMap(new DataFunc<CursorPage<List<Dynamic>>>());
    }
}
