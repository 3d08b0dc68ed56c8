/*
 * Retrofit endpoint declarations for authentication and account setup: mobile registration,
 * password and code-based login, logout, password reset, Alipay authorization and binding, WeChat
 * login with phone binding and its verification codes, a token request, and the signed-in
 * account's details. Most calls take a caller-built map, sent as form fields by the
 * @FormUrlEncoded POSTs or as query parameters by the GETs. The interface fixes no keys, so the
 * caller owns the parameter names, and Retrofit rejects a null key or value in these maps when it
 * builds the request.
 */
package me.eldelor.app.api;

import java.util.Map;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.api.entity.element.LoginInfo;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.entity.element.WxLoginInfo;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * accountInfo uses the same path and return type as UserApi.getAccountInfo. getAuthInfo is a POST
 * with no form annotation and no parameters, so it goes out with an empty body. The two wxsendcode
 * calls differ only by the unlogin path segment, and both send their map as query parameters.
 */
public interface LoginApi {

    /**
     * 手机注册
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/register/mobile")
    Observable<JsonResponse<User>> register(@FieldMap Map<String, String> options);

    /**
     * 手机登陆
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/mobileLogin")
    Observable<JsonResponse<LoginInfo>> mobile(@FieldMap Map<String, String> options);

    /**
     * 登陆用
     * @param opt
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/userLogin")
    Observable<JsonResponse<LoginInfo>> user(@FieldMap Map<String, String> opt);

    /**
     * 发送验证码快捷登录
     * @param sendId
     * @return
     */
    @GET("/api/v1/auth/mobilelogincode")
    Observable<JsonResponse> quickLogin(@QueryMap Map<String, String> sendId);

    /**
     * 注销登录
     * @return
     */
    @GET("/api/v1/auth/logout")
    Observable<JsonResponse> logout();

    /**
     * 忘记密码
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/security/forgetpasswd/mobile")
    Observable<JsonResponse<User>> findLoginPwd(@FieldMap Map<String, String> options);

    /**
     * 获取支付宝授权信息
     * @return
     */
    @POST("/api/v1/auth/alipay-auth-info")
    Observable<JsonResponse<String>> getAuthInfo();

    /**
     * 绑定支付宝用户信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/alipay-bind")
    Observable<JsonResponse> getUserInfo(@FieldMap Map<String, String> param);

    /**
     * token 融云
     * @param params
     * @return
     */
    @GET("/api/v1/rongyun/get/token")
    Observable<JsonResponse<String>> getToken(@QueryMap Map<String, String> params);

    /**
     * 用户详细信息
     * @return
     */
    @GET("/api/v1/auth/info")
    Observable<JsonResponse<AccountInfo>> accountInfo();

    /**
     * 微信登录
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/weixinLogin")
    Observable<JsonResponse<WxLoginInfo>> wxLogin(@FieldMap Map<String, String> param);

    /**
     * 第三方登陆用户手机绑定
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/wxbind/mobile")
    Observable<JsonResponse> wxBindPhone(@FieldMap Map<String, String> param);

    /**
     * 第三方登陆验证码
     * @param params
     * @return
     */
    @GET("/api/v1/register/wxsendcode")
    Observable<JsonResponse> wxSendIdentifyCode(@QueryMap Map<String, String> params);

    /**
     * 第三方登陆未登录验证码
     * @param params
     * @return
     */
    @GET("/api/v1/register/unlogin/wxsendcode")
    Observable<JsonResponse> wxUnloginSendIdentifyCode(@QueryMap Map<String, String> params);
}
