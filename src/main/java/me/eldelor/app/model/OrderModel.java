/*
 * Builds two order requests. One is a paged order list filtered by type and state, with a page
 * size of 10, flatMapped with a DataFunc into CursorPage<List<Order>>. The other is a payment call
 * that returns the raw JsonResponse.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.OrderApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Order;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class OrderModel extends BaseModel<OrderApi, OrderModel> {

    public OrderModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<OrderApi> getServiceClass() {
        return OrderApi.class;
    }

    public Observable<CursorPage<List<Order>>> orderList(String type, int state, Integer cursor) {
        Map<String, String> options = new HashMap<>();
        options.put("type", type);
        options.put("state", String.valueOf(state));
        // The cursor is a boxed Integer, so a null value is sent as the text "null".
        options.put("cursor", String.valueOf(cursor));
        options.put("count", String.valueOf(10));

        return ((OrderApi) getService()).orderList(options).flatMap(new DataFunc<CursorPage<List<Order>>>());
    }

    public Observable<JsonResponse> payment(String orderId, String pwd, String payway) {
        Map<String, String> options = new HashMap<>();
        // The order id is not put in this map; pay takes it as a separate argument. Only the trade
        // password and the pay way go in the options.
        options.put("tradePasswd", pwd);
        options.put("payWay", payway);

        return ((OrderApi) getService()).pay(orderId, options);
    }

}
