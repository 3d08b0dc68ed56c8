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
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 点评任务
 */
public interface DianpingTaskApi {
    @GET("/api/v1/dianping-task/invite")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> inviteDianping(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping-task/on")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingOn(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping-task/success")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingSuccess(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping-task/accept")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingAccept(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping-task/deal")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> dianpingOnDeal(@QueryMap Map<String, String> options);

    @GET("/api/v1/dianping-task/adviser/success")
    Observable<JsonResponse<CursorPage<List<DianpingTask>>>> success(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/dianping-task/save")
    Observable<JsonResponse> save(@Field("match") List<String> match, @Field("fashion") List<String> fashion, @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/dianping-task/suggest")
    Observable<JsonResponse> suggest(@Field("goodsIds") List<Long> goodsIds, @FieldMap Map<String, String> options);

    @POST("/api/v1/dianping-task/{id}/accept")
    Observable<JsonResponse> accept(@Path("id") long id);

    @POST("/api/v1/dianping-task/{id}/cancel")
    Observable<JsonResponse> cancelTask(@Path("id") String id);

    @POST("/api/v1/dianping-task/{id}/publish")
    Observable<JsonResponse> publish(@Path("id") long id);

    @GET("/api/v1/dianping-task/{id}/suggestion")
    Observable<JsonResponse<DianpingSuggestions>> suggestion(@Path("id") long taskId);
}
