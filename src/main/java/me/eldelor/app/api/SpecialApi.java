/*
 * Single Retrofit endpoint returning a paged list of Special entries for the index, with query
 * parameters taken from the caller's map.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Special;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SpecialApi {

    @GET("/api/v1/special/list-index")
    Observable<JsonResponse<CursorPage<List<Special>>>> getSpecial(@QueryMap Map<String, String> options);
}
