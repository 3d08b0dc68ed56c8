/*
 * Retrofit endpoints for fitting footprints: a cursor-paged list of the user's own footprints, the
 * shopping trail, and deletion of fitting pictures.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Footprint;
import me.eldelor.app.api.entity.element.ShoppingTrail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 试衣足迹
 */
public interface FootprintApi {
    @GET("/api/v1/footprint/getSelfFootprint")
    Observable<JsonResponse<CursorPage<List<Footprint>>>> getSelfFootprint(@QueryMap Map<String, String> options);

    @GET("/api/v1/footprint/getShoppingTrail")
    Observable<JsonResponse<ShoppingTrail>> getShoppingTrail();

    /**
     * Deletes several pictures in one post; each id becomes its own pictureIds form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/footprint/delFittingPic")
    Observable<JsonResponse> delFittingPic(@Field("pictureIds") List<String> pictureIds);
}
