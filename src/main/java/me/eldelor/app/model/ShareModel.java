/*
 * Builds request parameters for sharing and coupon calls and hands them to the ShareApi service
 * that BaseModel provides. Each method fills a fresh string map per call and leaves out optional
 * text that is null or empty, so the server only sees keys that carry a value. The list calls send
 * a cursor with a fixed count of 10 and map the service result through DataFunc into a CursorPage.
 * The create and count calls return the raw JsonResponse. The stored Context is read only by
 * shareCount, to look up the device's Android ID.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Coupon;
import me.eldelor.app.api.entity.element.CreateOrder;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.SystemUtil;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ShareModel extends BaseModel<ShareApi, ShareModel> {

    /**
     * Kept alongside the copy handed to super so that shareCount can query device identifiers.
     */
    private Context mContext;

    public ShareModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull
    GsonConverterFactory factory) {
        super(context, client, factory);
        this.mContext = context;
    }

    /**
     * Tells BaseModel which Retrofit interface getService returns for this model.
     */
    @Override
    protected Class<ShareApi> getServiceClass() {
        return ShareApi.class;
    }

    /**
     * 创建评论分享，空参数不提交
     */
    public Observable<JsonResponse> createCommentShard(long taskId, String topicId, String scope,
                                                       String content, String location) {
        Map<String, String> options = new HashMap<>();
        // taskId is a primitive and is always sent, so 0 goes out as "0".
        options.put("taskId", String.valueOf(taskId));
        if (!TextUtils.isEmpty(topicId)) {
            options.put("topicId", topicId);
        }
        if (!TextUtils.isEmpty(scope)) {
            options.put("scope", scope);
        }
        if (!TextUtils.isEmpty(content)) {
            options.put("content", content);
        }
        if (!TextUtils.isEmpty(location)) {
            options.put("location", location);
        }
        return getService().createCommentShare(options);
    }

    /**
     * Forwards the arguments untouched, with no empty check, so null lists, a null isRelease or a
     * null couponRecordId reach the service as given.
     */
    public Observable<JsonResponse<CreateOrder>> createDingpingOrder(String content, List<String> picIds, List<Long> adviserIds, Boolean isRelease, String couponRecordId) {
        return getService().createDingping(content, picIds, adviserIds, isRelease, couponRecordId);
    }

    public Observable<CursorPage<List<Shard>>> loadShareList(long uid, long currCursor, String userId) {
        Map<String, String> options = new HashMap<>();
        // The caller's userId is sent under the key "current", while uid travels as a separate
        // argument. For example, uid 5, cursor 0 and userId "" send only cursor "0" and count
        // "10".
        options.put("cursor", String.valueOf(currCursor));
        if (!TextUtils.isEmpty(userId)) {
            options.put("current", userId);
        }
        options.put("count", String.valueOf(10));
        return getService().dianpingShare(uid, options).flatMap(new DataFunc<CursorPage<List<Shard>>>());
    }

    public Observable<CursorPage<List<Coupon>>> getCouponList(String couponType, String otherStatus, long currCursor) {
        Map<String, String> options = new HashMap<>();
        // The type and status filters are optional; with both empty, the request carries only
        // cursor and count.
        if (!TextUtils.isEmpty(couponType)) {
            options.put("type", couponType);
        }
        if (!TextUtils.isEmpty(otherStatus)) {
            options.put("status", otherStatus);
        }
        options.put("cursor", String.valueOf(currCursor));
        options.put("count", String.valueOf(10));
        return getService().getCouponList(options).flatMap(new DataFunc<CursorPage<List<Coupon>>>());
    }

    public Observable<JsonResponse> createShare(ArrayList<String> mDatas, String topicId, String content,
                                                String cityCode, double longitude, double latitude) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(topicId)) {
            options.put("topicId", topicId);
        }
        if (!TextUtils.isEmpty(content)) {
            options.put("content", content);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            options.put("cityCode", cityCode);
        }
        // Coordinates are doubles and are always sent, so an unknown position of 0.0, 0.0 goes out
        // as "0.0" rather than being dropped. The image list mDatas is passed to the service
        // beside the map, not inside it.
        options.put("longitude", String.valueOf(longitude));
        options.put("latitude", String.valueOf(latitude));
        return getService().createShare(mDatas, options);
    }

    /**
     * 分享统计，附带平台和设备信息
     */
    public Observable<JsonResponse> shareCount(String type, String link, String target, String channel) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            options.put("type", type);
        }
        if (!TextUtils.isEmpty(link)) {
            options.put("link", link);
        }
        if (!TextUtils.isEmpty(target)) {
            options.put("target", target);
        }
        if (!TextUtils.isEmpty(channel)) {
            options.put("channel", channel);
        }
        // platform is fixed to "android". Each device identifier below is added only when
        // SystemUtil returns a non-empty value, so a device lacking one still reports the other.
        options.put("platform", "android");
        if (!TextUtils.isEmpty(SystemUtil.getandroidId(mContext))) {
            options.put("devAndroidId", SystemUtil.getandroidId(mContext));
        }
        if (!TextUtils.isEmpty(SystemUtil.getandroidSn())) {
            options.put("devSn", SystemUtil.getandroidSn());
        }
        return getService().shareCount(options);
    }
}
