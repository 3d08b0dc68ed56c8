/*
 * Retrofit endpoint declarations for reminders and announcements: an unread summary, a paged pull
 * of system notices, and two announcement calls.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Announce;
import me.eldelor.app.api.entity.element.MessageUnread;
import me.eldelor.app.api.entity.element.Notice;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * pullNotice sends its map as POST form fields rather than a query string. pullAnnounce and
 * lookAnnounce are parameterless POSTs with empty bodies, and pullAnnounce declares no payload
 * type.
 */
public interface MessageApi {

    /**
     * 拉取未读消息
     * @return
     */
    @GET("/api/v1/remind/pull/all/unread")
    Observable<JsonResponse<MessageUnread>> getUnread();

    /**
     * 拉取系统消息
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/remind/pull")
    Observable<JsonResponse<CursorPage<List<Notice>>>> pullNotice(@FieldMap Map<String, String> options);

    /**
     * 拉取系统公告
     * @return
     */
    @POST("/api/v1/announce/pull")
    Observable<JsonResponse> pullAnnounce();

    /**
     * 查看系统公告
     * @return
     */
    @POST("/api/v1/announce/look")
    Observable<JsonResponse<List<Announce>>> lookAnnounce();
}
