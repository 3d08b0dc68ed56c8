/*
 * Retrofit endpoint declarations for timelines of Dynamic items: the home feed, one moment's
 * detail and a single user's feed.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Dynamic;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Both feeds are paged and take every parameter from the caller's map, so which user
 * getUserTimeline lists depends on a key in that map; the detail call puts the id in the path.
 */
public interface TimelineApi {

    /**
     * 首页时间轴
     * @param options
     * @return
     */
    @GET("/api/v1/moment/list/home")
    Observable<JsonResponse<CursorPage<List<Dynamic>>>> getHomeTimeline(@QueryMap Map<String, String> options);

    /**
     * 获取分享详情
     * @param id
     * @return
     */
    @GET("/api/v1/moment/{id}/detail")
    Observable<JsonResponse<Dynamic>> getSpecifyTimeline(@Path("id") String id);

    /**
     * 获取用户动态列表
     * @param options
     * @return
     */
    @GET("/api/v1/moment/list/user")
    Observable<JsonResponse<CursorPage<List<Dynamic>>>> getUserTimeline(@QueryMap Map<String, String> options);
}
