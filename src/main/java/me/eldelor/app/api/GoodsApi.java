/*
 * Retrofit endpoint declarations for goods: fetching one item by id, listing a shop's goods,
 * searching, and managing the user's favorites and one item's favorite status. Each method returns
 * an RxJava Observable of JsonResponse, and with Retrofit's Rx adapter the request goes out when
 * that Observable is subscribed. The paths begin with a slash, so Retrofit resolves them against
 * the host of the base URL and drops any path the base URL has.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Adding and removing a favorite use different request shapes: addGoods sends the id as a GET
 * query parameter, while delGoods sends it as a form field in a POST body.
 */
public interface GoodsApi {

    /**
     * 商品详情
     * @param id
     * @return
     */
    @GET("/api/v1/goods/{id}")
    Observable<JsonResponse<Goods>> queryId(@Path("id")long id);

    /**
     * 商品属于某门店
     * @param options
     * @return
     */

    @GET("/api/v1/goods/list")
    Observable<JsonResponse<CursorPage<List<Goods>>>> getShopGoodsList(@QueryMap Map<String, String> options);

    /**
     * 搜索商品
     * @param options
     * @return
     */
    @GET("/api/v1/goods/search")
    Observable<JsonResponse<CursorPage<List<Goods>>>> goodsSearch(@QueryMap Map<String, String> options);

    /**
     * 获取收藏商品的列表
     * @param options
     * @return
     */
    @GET("/api/v1/favorites/goods")
    Observable<JsonResponse<CursorPage<List<Goods>>>> collectGoods(@QueryMap Map<String, String> options);

    /**
     * 商品加入收藏
     * @param goodsId
     * @return
     */
    @GET("/api/v1/favorites/goods/add")
    Observable<JsonResponse> addGoods(@Query("id") long goodsId);

    /**
     * 商品移除收藏
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/favorites/goods/del")
    Observable<JsonResponse> delGoods(@Field("id") long id);

    /**
     * 获取商品收藏状态
     * @param id
     * @return
     */
    @GET("/api/v1/favorites/goods/status")
    Observable<JsonResponse<Boolean>> goodsStatus(@Query("id")long id);
}
