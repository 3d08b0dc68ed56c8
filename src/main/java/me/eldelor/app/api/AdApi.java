/*
 * Fetches ad slots for a city; each array element becomes its own repeated query parameter, e.g.
 * position=a&position=b.
 */
package me.eldelor.app.api;

import java.util.List;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Advertisement;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 广告位
 */
public interface AdApi {
    @GET("/api/v1/ad/listIndex")
    Observable<JsonResponse<List<Advertisement>>> listIndex(@Query("cityCode") String cityCode, @Query("position") String[] position, @Query("platforms") String[] platforms);
}
