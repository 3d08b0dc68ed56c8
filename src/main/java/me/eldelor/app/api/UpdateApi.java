/*
 * Single Retrofit endpoint requesting update information for the platform named by plat, sent as a
 * query parameter.
 */
package me.eldelor.app.api;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Update;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UpdateApi {

    /**
     * 更新查询
     * @param plat
     * @return
     */
    @GET("/api/v1/apk/update")
    Observable<JsonResponse<Update>> updateInfo(@Query("plat")String plat);
}
