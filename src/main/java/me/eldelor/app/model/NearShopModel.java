/*
 * Builds a paged nearby-shop request from a city code, a coordinate pair and a range value. The
 * result goes through NearShopApi.nearShop and is flatMapped with a DataFunc into
 * CursorPage<List<Shop>>.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.NearShopApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class NearShopModel extends BaseModel<NearShopApi, NearShopModel> {

    public NearShopModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<NearShopApi> getServiceClass() {
        return NearShopApi.class;
    }

    public Observable<CursorPage<List<Shop>>> loadShopList(Long cursor, String code, double longitude,
            double latitude , Integer width) {
        Map<String, String> options = new HashMap<>();
        // The cursor is a boxed Long, so String.valueOf takes the Object overload. A null cursor
        // becomes the text "null" rather than throwing.
        options.put("cursor", String.valueOf(cursor));
        options.put("count", String.valueOf(10));
        options.put("cityCode", code);
        // Longitude is sent under the key lot and latitude under lat; the doubles are written in
        // Java's default decimal form.
        options.put("lot", String.valueOf(longitude));
        options.put("lat", String.valueOf(latitude ));
        // The width argument is sent as max. A null Integer becomes "null", just as the cursor
        // does.
        options.put("max", String.valueOf(width));
        return ((NearShopApi) getService()).nearShop(options).flatMap(new DataFunc<CursorPage<List<Shop>>>());
    }

}
