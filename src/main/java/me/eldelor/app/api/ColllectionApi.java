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
    @GET("/api/v1/favorites/shard")
    Observable<JsonResponse<CursorPage<List<Shard>>>> share(@QueryMap Map<String, String> options);

    @GET("/api/v1/favorites/shops/search")
    Observable<JsonResponse<CursorPage<List<Shop>>>> shopsSearch(@QueryMap Map<String, String> options);

    @GET("/api/v1/favorites/shops")
    Observable<JsonResponse<CursorPage<List<Shop>>>> shopList(@QueryMap Map<String, String> options);

    @GET("/api/v1/favorites/goods/list")
    Observable<JsonResponse<CursorPage<List<Goods>>>> collectGoods(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/favorites/pic/add")
    Observable<JsonResponse> collectPic(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/favorites/pic/del")
    Observable<JsonResponse> cancelCollectPic(@FieldMap Map<String, String> options);

    @GET("/api/v1/favorites/pic/status")
    Observable<JsonResponse<Boolean>> collectPicStatus(@Query("id") String id);

    @GET("/api/v1/favorites/pic/list")
    Observable<JsonResponse<CursorPage<List<CollectFittingPic>>>> collectPicList(@QueryMap Map<String, String> options);

    @GET("/api/v1/favorites/shops/add")
    Observable<JsonResponse> addShop(@Query("id") long id);

    @FormUrlEncoded
    @POST("/api/v1/favorites/shops/del")
    Observable<JsonResponse> delShop(@Field("id") long id);

    @FormUrlEncoded
    @POST("/api/v1/favorites/shard/add")
    Observable<JsonResponse> create(@Field("shardId") String shardId);

    @FormUrlEncoded
    @POST("/api/v1/favorites/shard/del")
    Observable<JsonResponse> delete(@Field("shardId") String shardId);
}
