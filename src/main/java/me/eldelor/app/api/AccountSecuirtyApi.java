/*
 * Declares Retrofit endpoints for account security: SMS codes, login and payment passwords, phone
 * binding and WeChat binding. Each method returns an RxJava Observable of the server's
 * JsonResponse envelope, and the request is made when it is subscribed. The usual order is a send*
 * call for an SMS code, then the matching update or bind call with that code in its options map.
 * Form posts put the map in the body; GET calls put it in the query string.
 */
package me.eldelor.app.api;

import java.util.Map;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.SmsVerifyCode;
import me.eldelor.app.api.entity.element.User;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 账户安全：支付密码、登录密码、手机绑定与微信绑定
 */
public interface AccountSecuirtyApi {
    @FormUrlEncoded
    @POST("/api/v1/security/tradepasswdUpdate")
    Observable<JsonResponse> tradepasswdUpdate(@FieldMap Map<String, String> options);

    /**
     * Answers with an SmsVerifyCode in data; every key of options is sent unchanged as a query
     * parameter.
     */
    @GET("/api/v1/security/sendMsg")
    Observable<JsonResponse<SmsVerifyCode>> sendMsg(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/security/modifyLoginPwd")
    Observable<JsonResponse<User>> modifyLoginPwd(@FieldMap Map<String, String> options);

    @GET("/api/v1/security/sendBindMsg")
    Observable<JsonResponse<SmsVerifyCode>> sendBindMsg(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/security/bindPhone")
    Observable<JsonResponse> bindPhone(@FieldMap Map<String, String> options);

    @GET("/api/v1/security/sendPaySms")
    Observable<JsonResponse<SmsVerifyCode>> sendPaySms(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/security/setPayPwd")
    Observable<JsonResponse> setPayPwd(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/security/updatePayPwd")
    Observable<JsonResponse> updatePayPwd(@FieldMap Map<String, String> options);

    @GET("/api/v1/security/sendUpdatePhoneSms")
    Observable<JsonResponse<SmsVerifyCode>> sendUpdatePhoneSms(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/security/updatePhone")
    Observable<JsonResponse> updatePhone(@FieldMap Map<String, String> options);

    /**
     * Sends only the single form field code.
     */
    @FormUrlEncoded
    @POST("/api/v1/security/bindWeixin")
    Observable<JsonResponse> bindWeixin(@Field("code") String code);

    /**
     * Takes no parameters; data is read as a string-to-string map, whatever keys the server sends.
     */
    @GET("/api/v1/security/tradepasswdSendsms")
    Observable<JsonResponse<Map<String, String>>> tradepasswdSendsms();
}
