/*
 * Retrofit declarations fetching one shop by numeric id, either in full or through the baseinfo
 * path; both results deserialize into the same Shop type.
 */
package me.eldelor.app.api;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Shop;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ShopApi {

    /**
     * 店铺详情
     * @param id
     * @return
     */
    @GET("/api/v1/shops/{id}")
    Observable<JsonResponse<Shop>> shopInfo(@Path("id")long id);

    /**
     * 简单店铺信息
     * @param id
     * @return
     */
    @GET("/api/v1/shops/{id}/baseinfo")
    Observable<JsonResponse<Shop>> simpleShopInfo(@Path("id")long id);
}
