/*
 * Retrofit endpoints for the user's favourites: fitting pictures, goods, shops and shards. List
 * calls take cursor paging options as query parameters and answer a CursorPage; add and remove
 * calls answer a raw JsonResponse whose success flag is the result. Adds and removes come in pairs
 * that take the same kind of identifier: collectPic and cancelCollectPic with form maps, addShop
 * and delShop with a long id, create and delete with a string shardId.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.CollectFittingPic;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Shop;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 收藏：试衣图、商品、门店
 */
public interface ColllectionApi {
    @GET("/api/v1/collection/share")
    Observable<JsonResponse<CursorPage<List<Shard>>>> share(@QueryMap Map<String, String> options);

    @GET("/api/v1/collection/shopsSearch")
    Observable<JsonResponse<CursorPage<List<Shop>>>> shopsSearch(@QueryMap Map<String, String> options);

    @GET("/api/v1/collection/shopList")
    Observable<JsonResponse<CursorPage<List<Shop>>>> shopList(@QueryMap Map<String, String> options);

    @GET("/api/v1/collection/collectGoods")
    Observable<JsonResponse<CursorPage<List<Goods>>>> collectGoods(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/collection/collectPic")
    Observable<JsonResponse> collectPic(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/collection/cancelCollectPic")
    Observable<JsonResponse> cancelCollectPic(@FieldMap Map<String, String> options);

    /**
     * data is a Boolean for the picture whose id is sent as picId.
     */
    @GET("/api/v1/collection/collectPicStatus")
    Observable<JsonResponse<Boolean>> collectPicStatus(@Query("picId") String id);

    @GET("/api/v1/collection/collectPicList")
    Observable<JsonResponse<CursorPage<List<CollectFittingPic>>>> collectPicList(@QueryMap Map<String, String> options);

    /**
     * Unlike delShop, this call is a GET with id in the query string, so the two requests are not
     * built alike.
     */
    @GET("/api/v1/collection/addShop")
    Observable<JsonResponse> addShop(@Query("id") long id);

    @FormUrlEncoded
    @POST("/api/v1/collection/delShop")
    Observable<JsonResponse> delShop(@Field("id") long id);

    @FormUrlEncoded
    @POST("/api/v1/collection/create")
    Observable<JsonResponse> create(@Field("shardId") String shardId);

    @FormUrlEncoded
    @POST("/api/v1/collection/delete")
    Observable<JsonResponse> delete(@Field("shardId") String shardId);
}
