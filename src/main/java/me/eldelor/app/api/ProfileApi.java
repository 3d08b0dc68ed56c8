/*
 * Retrofit endpoint declarations for the signed-in user's profile: reading their own data and
 * uploading a new avatar or cover image as multipart requests.
 */
package me.eldelor.app.api;

import java.util.Map;

import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ProfileApi {

    /**
     * 个人中心用户自己的数据
     */
    @GET("/api/v1/profile/me")
    Observable<JsonResponse<User>> getUserData();

    /**
     * 设置头像
     * @param part
     * @return
     */
    @Multipart
    @POST("/api/v1/profile/set-head")
    Observable<JsonResponse<Map<String, String>>> setUserAvatar(@Part MultipartBody.Part part);

    /**
     * 设置背景
     * @param part
     * @return
     */
    @Multipart
    @POST("/api/v1/profile/set-cover")
    Observable<JsonResponse<String>> setUserBackground(@Part MultipartBody.Part part);
}
