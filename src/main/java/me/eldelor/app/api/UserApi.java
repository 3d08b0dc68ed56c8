/*
 * Retrofit endpoint declarations for users: the signed-in account and its assets, another user by
 * uid, setting a location, the followed-user id list, basic info for many uids, searches, a shop's
 * keeper and recommended members. Numeric ids travel as long path values, and userSearch is the
 * only paged list.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.AccountAssets;
import me.eldelor.app.api.entity.element.AccountInfo;
import me.eldelor.app.api.entity.element.User;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getAccountInfo shares its path and type with LoginApi.accountInfo. getPortraitAndName sends the
 * StringBuilder's toString text as a single uids value, so the caller must put every id into it
 * before the call and decides the format of that list.
 */
public interface UserApi {

    /**
     * 个人信息
     * @return
     */
    @GET("/api/v1/auth/info")
    Observable<JsonResponse<AccountInfo>> getAccountInfo();

    /**
     * 根据uid获取用户信息
     * @param uid
     * @return
     */
    @GET("/api/v1/users/{uid}")
    Observable<JsonResponse<User>> getUserInfo(@Path("uid")long uid);
    /**
     * 账户资产
     * @return
     */
    @GET("/api/v1/account/assets")
    Observable<JsonResponse<AccountAssets>> assets();

    /**
     * 设置地区
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/profile/set-site")
    Observable<JsonResponse> setLocation(@FieldMap Map<String, String> options);

    /**
     * 获取到关注列表
     * @return
     */
    @GET("/api/v1/friendship/friends/ids")
    Observable<JsonResponse<List<Long>>> getAttentionList();

    /**
     * 根据id 获取头像和昵称
     * @param ids
     * @return
     */
    @GET("/api/v1/users/baseinfo")
    Observable<JsonResponse<List<User>>> getPortraitAndName(@Query("uids") StringBuilder ids);

    /**
     * 按昵称搜索关注的人
     * @param searchString
     * @return
     */
    @GET("/api/v1/friendship/nickname-find")
    Observable<JsonResponse<List<User>>> searchFollow(@Query("search")String searchString);

    /**
     * 用户搜索
     * @param options
     * @return
     */
    @GET("/api/v1/users/search")
    Observable<JsonResponse<CursorPage<List<User>>>> userSearch(@QueryMap Map<String, String> options);

    /**
     * 获取店铺老板详情
     * @param shopId
     * @return
     */
    @GET("/api/v1/shops/{id}/keeper")
    Observable<JsonResponse<User>> getShopKeeper(@Path("id")long shopId);

    /**
     * 获取推荐会员
     * @return
     */
    @GET("/api/v1/recommend/memberstars")
    Observable<JsonResponse<List<User>>> getRegisterUser();
}
