/*
 * Requests and checks SMS codes; both take every parameter from the map and answer a raw
 * JsonResponse, so only success, code and message count.
 */
package me.eldelor.app.api;

import java.util.Map;

import me.eldelor.app.api.entity.JsonResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 短信验证码
 */
public interface CaptchaApi {
    @GET("/api/v1/captcha/smsVerifyCode")
    Observable<JsonResponse> smsVerifyCode(@QueryMap Map<String, String> options);

    @GET("/api/v1/captcha/checkSmsCode")
    Observable<JsonResponse> checkSmsCode(@QueryMap Map<String, String> options);
}
