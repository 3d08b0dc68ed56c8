/*
 * Retrofit endpoint declarations for topics: city-based recommendations, the user's subscribed
 * topics and all topics, subscribing and unsubscribing, a subscription check, one topic's details,
 * and its Dynamic and Shard lists. Topic ids are Strings placed in the path, and the list calls
 * are paged with query parameters from a caller map.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Topic;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * subscribe and cancleSubscribe are plain GETs carrying only the id. isSubscribe returns a raw
 * JsonResponse with no payload type, so the caller reads the subscription result from whatever
 * that class exposes. listRecommend is unpaged and sends cityCode as a query value, which Retrofit
 * leaves out when null.
 */
public interface TopicApi {

    /**
     * 根据城市code 获取推荐的话题
     * @param code
     * @return
     */
    @GET("/api/v1/topics/recommend")
    Observable<JsonResponse<List<Topic>>> listRecommend(@Query("cityCode") String code);

    /**
     * 列出用户所有订阅主题
     * @param options
     * @return
     */
    @GET("/api/v1/topics/rsslist")
    Observable<JsonResponse<CursorPage<List<Topic>>>> myTopic(@QueryMap Map<String, String> options);

    /**
     * 列出所有主题
     * @param options
     * @return
     */
    @GET("/api/v1/topics/list")
    Observable<JsonResponse<CursorPage<List<Topic>>>> allTopic(@QueryMap Map<String, String> options);

    /**
     * 取消订阅主题
     * @param topicId
     * @return
     */
    @GET("/api/v1/topics/unrss/{id}")
    Observable<JsonResponse> cancleSubscribe(@Path("id") String topicId);

    /**
     * 订阅主题
     * @param topicId
     * @return
     */
    @GET("/api/v1/topics/rss/{id}")
    Observable<JsonResponse> subscribe(@Path("id") String topicId);

    /**
     * 获取是否已经订阅，用于判断
     * @param topicId
     * @return
     */
    @GET("/api/v1/topics/isrss/{id}")
    Observable<JsonResponse> isSubscribe(@Path("id") String topicId);

    /**
     * 查看话题
     * @param topicId
     * @return
     */
    @GET("/api/v1/topics/{id}")
    Observable<JsonResponse<Topic>> getTopicInfo(@Path("id") String topicId);

    /**
     * 话题动态列表
     * @param topicId
     * @param options
     * @return
     */
    @GET("/api/v1/topics/{id}/discover")
    Observable<JsonResponse<CursorPage<List<Dynamic>>>> topicList(@Path("id") String topicId, @QueryMap Map<String, String> options);

    /**
     * 话题分享列表
     * @param topicId
     * @param options
     * @return
     */
    @GET("/api/v1/topics/{id}/shard")
    Observable<JsonResponse<CursorPage<List<Shard>>>> topicShare(@Path("id") String topicId, @QueryMap Map<String, String> options);
}
