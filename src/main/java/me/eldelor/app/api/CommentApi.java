package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.DingpingResultDetailEntity;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.api.entity.element.CreateComment;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 评论与点评评价
 */
public interface CommentApi {
    @FormUrlEncoded
    @POST("/api/v1/comments/create")
    Observable<JsonResponse<CreateComment>> create(@FieldMap Map<String, String> options);

    @GET("/api/v1/comments/shard")
    Observable<JsonResponse<CursorPage<List<Comments>>>> loadShard(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/comments/appraise")
    Observable<JsonResponse> giveComment(@FieldMap Map<String, String> options);

    @GET("/api/v1/comments/dianping/{taskId}")
    Observable<JsonResponse<DingpingResultDetailEntity>> commentResult(@Path("taskId") long taskId);
}
