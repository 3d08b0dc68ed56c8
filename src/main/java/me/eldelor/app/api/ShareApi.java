/*
 * Retrofit endpoint declarations for moments, shards and reviews: posting a moment with pictures,
 * share statistics, creating and listing review shares, publishing a review invitation, liking a
 * moment and checking its like status, spreading a shard, and listing the user's coupons. Moment
 * calls take a String id in the path, shard calls a shardId, and the review list takes a numeric
 * uid. Retrofit sends each List-valued @Field as the same field name repeated once per element.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Coupon;
import me.eldelor.app.api.entity.element.CreateOrder;
import me.eldelor.app.api.entity.element.Shard;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShareApi {

    /**
     * 分享动态
     * @param ids
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/create")
    Observable<JsonResponse> createShare(@Field("picIds") List<String> ids, @FieldMap Map<String, String> options);

    /**
     * 分享统计
     * @param options
     * @return
     */
    @GET("/api/v1/stats/share")
    Observable<JsonResponse> shareCount(@QueryMap Map<String, String> options);

    /**
     * 创建点评分享
     * @param params
     * @return
     */
    @GET("/api/v1/shards/create-dianping")
    Observable<JsonResponse> createCommentShare(@QueryMap Map<String, String> params);

    /**
     * 点评列表
     * @param uid
     * @param options
     * @return
     */
    @GET("/api/v1/shards/dianping-adviser/{uid}")
    Observable<JsonResponse<CursorPage<List<Shard>>>> dianpingShare(@Path("uid") long uid,
                                                                    @QueryMap Map<String, String> options);

    /**
     * 发布点评邀请
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/dianping-task/user/create-invite")
    Observable<JsonResponse<CreateOrder>> createDingping(@Field("content") String content,
                                                         @Field("picIds") List<String> picIds,
                                                         @Field("adviserIds") List<Long> adviserIds,
                                                         @Field("isRelease") Boolean isRelease,
                                                         @Field("couponRecordId") String couponRecordId);

    /**
     * 点赞
     * @param id
     * @return
     */
    @POST("/api/v1/moment/{id}/like/add")
    Observable<JsonResponse> thumb(@Path("id") String id);

    /**
     * 取消点赞
     * @param id
     * @return
     */
    @POST("/api/v1/moment/{id}/like/del")
    Observable<JsonResponse> cancelThumb(@Path("id") String id);

    /**
     * 点赞状态
     * @param id
     * @return
     */
    @GET("/api/v1/moment/{id}/like/status")
    Observable<JsonResponse<Boolean>> status(@Path("id") String id);

    /**
     * 是否已传播
     * @param id
     * @return
     */
    @GET("/api/v1/shards/shard/status")
    Observable<JsonResponse<Boolean>> isSpread(@Query("shardId") String id);

    /**
     * 传播分享
     * @param id
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/shards/diffuse/{shardId}")
    Observable<JsonResponse> spread(@Path("shardId") String id, @Field("content") String content);

    /**
     * 我的优惠券列表
     * @param options
     * @return
     */
    @GET("/api/v1/coupon/my/list")
    Observable<JsonResponse<CursorPage<List<Coupon>>>> getCouponList(@QueryMap Map<String, String> options);
}
