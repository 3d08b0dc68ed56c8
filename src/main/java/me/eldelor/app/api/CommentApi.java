/*
 * Retrofit endpoints for comments and review evaluations. create posts a comment and answers
 * CreateComment; loadShard pages a shard's comments by cursor; giveComment posts an evaluation,
 * and commentResult reads the evaluation result of one task.
 */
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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 评论与点评评价
 */
public interface CommentApi {
    @FormUrlEncoded
    @POST("/api/v1/comment/create")
    Observable<JsonResponse<CreateComment>> create(@FieldMap Map<String, String> options);

    @GET("/api/v1/comment/loadShard")
    Observable<JsonResponse<CursorPage<List<Comments>>>> loadShard(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/comment/giveComment")
    Observable<JsonResponse> giveComment(@FieldMap Map<String, String> options);

    /**
     * taskId is a long sent as a query parameter.
     */
    @GET("/api/v1/comment/commentResult")
    Observable<JsonResponse<DingpingResultDetailEntity>> commentResult(@Query("taskId") long taskId);
}
