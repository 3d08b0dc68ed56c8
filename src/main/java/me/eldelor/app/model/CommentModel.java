/*
 * Creates comments, loads a picture's comment pages and posts an order review, each time building
 * a fresh string map for the comment API. Optional text fields are left out when null or empty.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.CommentApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.api.entity.element.CreateComment;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class CommentModel extends BaseModel<CommentApi, CommentModel> {

    public CommentModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<CommentApi> getServiceClass() {
        return CommentApi.class;
    }

    /**
     * 创建评论
     */
    public Observable<JsonResponse<CreateComment>> createComment(String sid, String content) {
        // sid and content are both optional map entries; the created comment comes back inside the
        // JsonResponse.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            options.put("sid", sid);
        }
        if (!TextUtils.isEmpty(content)) {
            options.put("content", content);
        }
        return getService().create(options);

    }

    /**
     * 加载试穿图的评论
     */
    public Observable<CursorPage<List<Comments>>> loadCommentShard(String sid,long cursor,String current) {
        // count and cursor are always sent, while sid and current are sent only when non-empty;
        // cursor 30, sid "s1", current null sends count=10, cursor=30, sid=s1. DataFunc hands
        // callers the page without its wrapper.
        Map<String, String> options = new HashMap<>();
        options.put("count", String.valueOf(10));
        options.put("cursor", String.valueOf(cursor));
        if (!TextUtils.isEmpty(sid)) {
            options.put("sid", sid);
        }
        if (!TextUtils.isEmpty(current)) {
            options.put("current", current);
        }
        return getService().loadShard(options).flatMap(new DataFunc<CursorPage<List<Comments>>>());

    }

    /**
     * 点评订单
     */
    public Observable<JsonResponse> review(long taskId,String appraise,String desc) {
        // taskId is a primitive and is always sent as decimal text; appraise and desc are
        // optional.
        Map<String, String> options = new HashMap<>();
        options.put("taskId", String.valueOf(taskId));
        if (!TextUtils.isEmpty(appraise)) {
            options.put("appraise", appraise);
        }
        if (!TextUtils.isEmpty(desc)) {
            options.put("desc", desc);
        }
        return getService().giveComment(options);
    }
}
