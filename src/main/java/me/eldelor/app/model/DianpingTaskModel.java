/*
 * Wraps the review-task API with five paged task lists, a success list and two submissions: a
 * review with match and fashion lists, and a suggestion with goods ids. Each list call sends a
 * fixed count of 10 and the cursor as text, and all but successList pass the response through
 * DataFunc so callers get the page directly. Submissions pass their lists to the service as
 * separate arguments rather than through the string map, which holds one string per key.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.DianpingTaskApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class DianpingTaskModel extends BaseModel<DianpingTaskApi, DianpingTaskModel> {
    public DianpingTaskModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<DianpingTaskApi> getServiceClass() {
        return DianpingTaskApi.class;
    }


    /**
     * 待点评订单
     */
    public Observable<CursorPage<List<DianpingTask>>> inviteDianping(Long cursor) {
        // This method takes a Long cursor while the other list calls take Integer; either way it
        // becomes text, so 40 gives cursor=40, count=10.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().inviteDianping(options)
                .flatMap(new DataFunc<CursorPage<List<DianpingTask>>>());
    }


    /**
     * 进行中订单
     */
    public Observable<CursorPage<List<DianpingTask>>> dianpingOn(Integer cursor) {
        // Same request shape as inviteDianping; only the endpoint differs.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().dianpingOn(options)
                .flatMap(new DataFunc<CursorPage<List<DianpingTask>>>());
    }

    /**
     *
     * 已完成点评
     */
    public Observable<CursorPage<List<DianpingTask>>> dianpingSuccess(Integer cursor) {
        // Same cursor and count pair as the other task lists, sent to the completed-task endpoint.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().dianpingSuccess(options)
                .flatMap(new DataFunc<CursorPage<List<DianpingTask>>>());
    }

    /**
     *
     * 接收待点评订单
     */
    public Observable<CursorPage<List<DianpingTask>>> dianpingAccept(Integer cursor) {
        // Same request shape again; the result is unwrapped by DataFunc like the lists above.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().dianpingAccept(options)
                .flatMap(new DataFunc<CursorPage<List<DianpingTask>>>());
    }

    /**
     *
     * 进行中的点评
     */
    public Observable<CursorPage<List<DianpingTask>>> dianpingOnDeal(Integer cursor) {
        // Same request shape as dianpingOn, sent to a different endpoint.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().dianpingOnDeal(options)
                .flatMap(new DataFunc<CursorPage<List<DianpingTask>>>());
    }

    /**
     *
     * 提交导购评论
     */
    public Observable<JsonResponse> saveComment(String taskId, String content, List<String> match, List<String> fashion, String rating, String goodsId) {
        // taskId, content, rating and goodsId are each dropped when empty; match and fashion reach
        // save as their own arguments, not through this map.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(taskId)) {
            options.put("taskId", taskId);
        }

        if (!TextUtils.isEmpty(content)) {
            options.put("content", content);
        }

        if (!TextUtils.isEmpty(rating)) {
            options.put("rating", rating);
        }

        if (!TextUtils.isEmpty(goodsId)) {
            options.put("goodsId", goodsId);
        }

        return getService().save(match,fashion,options);
    }


    /**
     *
     * 提交穿搭建议
     */
    public Observable<JsonResponse> postSuggestion(List<Long> goodsIds, String suggestion, String taskId) {
        // goodsIds reach suggest as their own argument; suggestion and taskId are optional map
        // entries.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(suggestion)) {
            options.put("suggestion", suggestion);
        }
        if (!TextUtils.isEmpty(taskId)) {
            options.put("taskId", taskId);
        }

        return getService().suggest(goodsIds,options);

    }

    /**
     * 成功的订单
     */
    public Observable<JsonResponse<CursorPage<List<DianpingTask>>>> successList(Integer cursor) {
        // Unlike the other list calls, this one returns the JsonResponse wrapper, so the caller
        // unwraps the page.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().success(options);
    }


}
