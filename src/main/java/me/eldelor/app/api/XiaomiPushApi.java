/*
 * Single Retrofit form POST reporting a push registration id, with every field taken from the
 * caller's map.
 */
package me.eldelor.app.api;

import java.util.Map;

import me.eldelor.app.api.entity.JsonResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface XiaomiPushApi {

    @FormUrlEncoded
    @POST("/api/v1/mipush/send/regId")
    Observable<JsonResponse> regIdPush(@FieldMap Map<String, String> params);
}
