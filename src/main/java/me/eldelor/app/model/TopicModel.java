/*
 * Reads topic lists, and the shares and dynamics under a topic, from TopicApi. Every method sends
 * a cursor with count 10 and maps the result through DataFunc into a CursorPage. The topic-scoped
 * calls pass topicId to the service as its own argument and keep the map for paging only.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.TopicApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class TopicModel extends BaseModel<TopicApi, TopicModel> {
    public TopicModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull
    GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<TopicApi> getServiceClass() {
        return TopicApi.class;
    }

    public Observable<CursorPage<List<Shard>>> pullStatus(String topicId, long currCursor) {
        Map<String, String> options = new HashMap<>();
        options.put("count", String.valueOf(10));
        options.put("cursor", String.valueOf(currCursor));
        // pullStatus and topicList send the same paging map but call different service methods,
        // yielding Shard pages and Dynamic pages respectively.
        return getService().topicShare(topicId, options).flatMap(new DataFunc<CursorPage<List<Shard>>>());
    }

    public Observable<CursorPage<List<Topic>>> allTopic(String cityCode, long currCursor) {
        Map<String, String> options = new HashMap<>();
        // Unlike most optional text in these models, cityCode is put with no empty check, so a
        // null or empty value is still placed in the map.
        options.put("cityCode", cityCode);
        options.put("cursor", String.valueOf(currCursor));
        options.put("count", String.valueOf(10));
        return getService().allTopic(options).flatMap(new DataFunc<CursorPage<List<Topic>>>());
    }

    public Observable<CursorPage<List<Topic>>> loadMyTopic(Integer cursor) {
        Map<String, String> options = new HashMap<>();
        // cursor is an Integer, so String.valueOf takes its Object form, and a null cursor becomes
        // the text "null" instead of throwing here.
        options.put("cursor", String.valueOf(cursor));
        options.put("count", String.valueOf(10));
        return getService().myTopic(options).flatMap(new DataFunc<CursorPage<List<Topic>>>());
    }

    public Observable<CursorPage<List<Dynamic>>> topicList(String topicId, long cursor) {
        Map<String, String> options = new HashMap<>();
        options.put("count", String.valueOf(10));
        options.put("cursor", String.valueOf(cursor));
        return getService().topicList(topicId, options).flatMap(new DataFunc<CursorPage<List<Dynamic>>>());
    }

}
