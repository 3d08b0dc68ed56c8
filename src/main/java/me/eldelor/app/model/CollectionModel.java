/*
 * Loads cursor-paged lists of shares, favourite and recommended shops, favourite goods and
 * collected fitting pictures, and collects or uncollects a single picture. Every list call sends a
 * fixed count of 10 with the cursor as text. Some return the raw JsonResponse page, while those
 * piped through DataFunc return the page alone, so callers must unwrap accordingly. Picture calls
 * take sid and id, each added to the map only when non-empty.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.ColllectionApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.CollectFittingPic;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class CollectionModel extends BaseModel<ColllectionApi,CollectionModel> {

    public CollectionModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<ColllectionApi> getServiceClass() {
        return ColllectionApi.class;
    }

    /**
     * 用户分享
     */
    public Observable<JsonResponse<CursorPage<List<Shard>>>> loadShareList(long cursor) {
        // The response keeps its JsonResponse wrapper; the caller reads the page from it.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return  getService().share(options);

    }

    /**
     *
     * 我的收藏店铺
     */

    public Observable<JsonResponse<CursorPage<List<Shop>>>> loadShopList(Long cursor, String name) {
        // The name filter is sent only when non-empty, so a null or "" name sends just cursor and
        // count.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        if (!TextUtils.isEmpty(name)) {
            options.put("name", name);
        }
        return getService().shopsSearch(options);
    }


    /**
     * 推荐店铺列表
     */
    public Observable<CursorPage<List<Shop>>> loadShopsList(long cursor) {
        // Takes a primitive long, so the cursor can never be null here, unlike loadShopList's
        // Long; DataFunc returns the bare page.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().shopList(options).flatMap(new DataFunc<CursorPage<List<Shop>>>());

    }

    /**
     * 我的收藏的单品
     */
    public Observable<JsonResponse<CursorPage<List<Goods>>>> loadCollectionGoods(long cursor) {
        // Returns the wrapped page, like loadShareList; cursor 0 sends cursor=0, count=10.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().collectGoods(options);
    }

    /**
     * 收藏试穿图
     */
    public Observable<JsonResponse> collectPic(String sid,String id) {
        // Both keys are optional; collectPic(null, "7") sends only id=7.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            options.put("sid", sid);
        }
        if (!TextUtils.isEmpty(id)) {
            options.put("id",  id);
        }
        return getService().collectPic(options);
    }

    /**
     * 取消收藏试穿图
     */
    public Observable<JsonResponse> cancelCollectPic(String sid,String id) {
        // Same parameters and emptiness rule as collectPic, sent to the cancel endpoint.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            options.put("sid", sid);
        }
        if (!TextUtils.isEmpty(id)) {
            options.put("id",  id);
        }
        return getService().cancelCollectPic(options);
    }

    /**
     * 是否收藏了试穿图
     */
    public Observable<JsonResponse<Boolean>> collectPicStatus(String sid,String id) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            options.put("sid", sid);
        }
        if (!TextUtils.isEmpty(id)) {
            options.put("id",  id);
        }
        return getService().collectPicStatus(id);
    }

    /**
     * 获取收藏的试穿图列表
     */
    public Observable<CursorPage<List<CollectFittingPic>>> loadcollectPicList(long cursor) {
        // Returns the unwrapped page through DataFunc, with the same 10-item count as the other
        // list calls.
        Map<String, String> options = new HashMap<>();
        options.put("cursor", String.valueOf(cursor));
        options.put("count",  String.valueOf(10));
        return getService().collectPicList(options).flatMap(new DataFunc<CursorPage<List<CollectFittingPic>>>());
    }
}
