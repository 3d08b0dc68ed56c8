/*
 * Builds paged goods requests, either for one shop or for a title search. Both methods put a
 * cursor and a page size of 10 into a string map and call the matching GoodsApi method. Each then
 * flatMaps the reply with a DataFunc, so callers receive CursorPage<List<Goods>>.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.GoodsApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class GoodsModel extends BaseModel<GoodsApi, GoodsModel> {


    public GoodsModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<GoodsApi> getServiceClass() {
        return GoodsApi.class;
    }


    public Observable<CursorPage<List<Goods>>> shopGoodsList(long shopId, long last) {
        Map<String, String> option = new HashMap<>();
        // The cursor is always sent, even when it is zero, so the server decides what a zero
        // cursor means.
        option.put("cursor", String.valueOf(last));
        option.put("count", String.valueOf(10));
        option.put("shopId", String.valueOf(shopId));
        return ((GoodsApi) getService()).getShopGoodsList(option).flatMap(new DataFunc<CursorPage<List<Goods>>>());
    }

    public Observable<CursorPage<List<Goods>>> goodsSearch(String key, long last) {
        Map<String, String> option = new HashMap<>();
        // A null or empty key leaves out title. The request then carries only cursor and count,
        // for example cursor=0 and count=10.
        if (!TextUtils.isEmpty(key)) {
            option.put("title", key);
        }
        option.put("cursor", String.valueOf(last));
        option.put("count", String.valueOf(10));

        return ((GoodsApi) getService()).goodsSearch(option).flatMap(new DataFunc<CursorPage<List<Goods>>>());
    }

}
