/*
 * Retrofit endpoint declarations for orders: a paged list, cancellation, payment and detail
 * lookup, each single-order call keyed by an order id given as a String path segment.
 */
package me.eldelor.app.api;

import java.util.List;
import java.util.Map;

import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Order;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit URL-encodes each orderId path value and throws if it is null. pay combines the id in
 * the path with a caller-built payment map sent as form fields; cancleOrder is a GET and carries
 * no body.
 */
public interface OrderApi {

    /**
     * 获取订单列表
     * @param options
     * @return
     */
    @GET("/api/v1/order/list")
    Observable<JsonResponse<CursorPage<List<Order>>>> orderList(@QueryMap Map<String, String> options);

    /**
     * 取消订单
     * @param orderId
     * @return
     */
    @GET("/api/v1/order/cancel/{orderId}")
    Observable<JsonResponse> cancleOrder(@Path("orderId") String orderId);

    /**
     * 支付
     * @param orderId
     * @param payment
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1/order/payment/{orderId}")
    Observable<JsonResponse> pay(@Path("orderId") String orderId, @FieldMap Map<String, String> payment);


    /**
     * 查询订单详细信息
     * @param orderId
     * @return
     */
    @GET("/api/v1/order/{id}")
    Observable<JsonResponse<Order>> queryOrder(@Path("id") String orderId);

}
