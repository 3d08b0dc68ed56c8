/*
 * Retrofit endpoints for advisers: list pages through them by cursor, and serviceSet posts an
 * adviser's service settings as form fields.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Adviser;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 顾问列表与顾问服务设置
 */
public interface AdviserApi {
    /**
     * Paging cursors go in options; the CursorPage answered carries the next cursor to pass back.
     */
    @GET("/api/v1/adviser/list")
    Observable<JsonResponse<CursorPage<List<Adviser>>>> list(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/adviser/serviceSet")
    Observable<JsonResponse> serviceSet(@FieldMap Map<String, String> options);
}
