/*
 * Single Retrofit endpoint returning a paged list of nearby shops; every location, paging or
 * filter key comes from the caller's map as query parameters.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Shop;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NearShopApi {

    /**
     * 获取附近店铺列表
     * @param options
     * @return
     */
    @GET("/api/v1/shops/near")
    Observable<JsonResponse<CursorPage<List<Shop>>>> nearShop(@QueryMap Map<String, String> options);
}
