/*
 * Retrofit form POST declarations for settings: nickname, description, password change and
 * feedback.
 */
package me.eldelor.app.api;

import java.util.Map;

import me.eldelor.app.api.entity.JsonResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingApi {

    /**
     * 来自设置的昵称
     * @param nick
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/profile/set-nickname")
    Observable<JsonResponse> nickName(@Field("nickName") String nick);

    /**
     * 简介
     * @param description
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/profile/set-description")
    Observable<JsonResponse> description(@Field("description") String description);

    /**
     * 修改密码
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/security/updatepasswd")
    Observable<JsonResponse> newPwd(@FieldMap Map<String, String> options);

    /**
     * 意见反馈
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/questions/feedback")
    Observable<JsonResponse> feedback(@FieldMap Map<String, String> options);
}
