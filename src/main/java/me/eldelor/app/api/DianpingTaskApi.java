/*
 * Retrofit endpoints for review tasks. Six GET calls list tasks in different states, each paged by
 * cursor through options; save and suggest post a task's answers; accept, cancelTask and publish
 * act on one task; suggestion reads a task's suggestions.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.DianpingSuggestions;
import me.eldelor.app.api.entity.element.DianpingTask;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 点评任务
 */
public interface DianpingTaskApi {
    @GET("/api/v1/dianping/inviteDianping")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> inviteDianping(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping/dianpingOn")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingOn(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping/dianpingSuccess")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingSuccess(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping/dianpingAccept")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingAccept(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping/dianpingOnDeal")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingOnDeal(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping/success")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> success(@QueryMap Map<String, String> options);

    /**
     * Each element of match and fashion is sent as a repeated form field of that name, beside the
     * fields in options; an empty list sends no field of its name.
     */
    @FormUrlEncoded
    @POST("/api/v1/dianping/save")
    Observable<JsonResponse> save(@Field("match") List<String> match, @Field("fashion") List<String> fashion, @FieldMap Map<String, String> options);

    /**
     * Each id becomes its own goodsIds form field, in list order.
     */
    @FormUrlEncoded
    @POST("/api/v1/dianping/suggest")
    Observable<JsonResponse> suggest(@Field("goodsIds") List<Long> goodsIds, @FieldMap Map<String, String> options);

    @POST("/api/v1/dianping/accept")
    Observable<JsonResponse> accept(@Query("id") long id);

    /**
     * Takes the id as a String, where accept and publish take a long.
     */
    @POST("/api/v1/dianping/cancelTask")
    Observable<JsonResponse> cancelTask(@Query("id") String id);

    @POST("/api/v1/dianping/publish")
    Observable<JsonResponse> publish(@Query("id") long id);

    @GET("/api/v1/dianping/suggestion")
    Observable<JsonResponse<DianpingSuggestions>> suggestion(@Query("taskId") long taskId);
}
