/*
 * Retrofit endpoints for following: three cursor-paged user lists read by GET with the paging
 * options as query parameters, and create and destroy, which act on the user given by uid in a
 * form post.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 关注与粉丝
 */
public interface FriendshipApi {
    @GET("/api/v1/friendship/loadFanList")
    Observable<JsonResponse<CursorPage<List<User>>>> loadFanList(@QueryMap Map<String, String> options);

    @GET("/api/v1/friendship/loadSuperman")
    Observable<JsonResponse<CursorPage<List<User>>>> loadSuperman(@QueryMap Map<String, String> options);

    @GET("/api/v1/friendship/loadFriend")
    Observable<JsonResponse<CursorPage<List<User>>>> loadFriend(@QueryMap Map<String, String> options);

    /**
     * uid is a long; create and destroy take the same value for one user.
     */
    @FormUrlEncoded
    @POST("/api/v1/friendship/create")
    Observable<JsonResponse> create(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("/api/v1/friendship/destroy")
    Observable<JsonResponse> destroy(@Field("uid") long uid);
}
