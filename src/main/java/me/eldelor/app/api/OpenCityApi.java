/*
 * Single parameterless Retrofit endpoint fetching the whole unpaged list of opened cities in one
 * JsonResponse.
 */
package me.eldelor.app.api;

import java.util.List;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.OpenCity;

import retrofit2.http.GET;

import rx.Observable;

public interface OpenCityApi {

    /**
     * 获取已开通的城市列表
     * @return
     */
    @GET("/api/v1/business/place/list")
    Observable<JsonResponse<List<OpenCity>>> listOpenCity();

}
