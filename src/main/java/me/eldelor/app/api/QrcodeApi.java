/*
 * Retrofit endpoints for a device reached through a scanned QR code: looking it up and sending it
 * an action.
 */
package me.eldelor.app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface QrcodeApi {

    /**
     * Returns a raw Gson JsonObject, not a JsonResponse, so the caller reads every field itself.
     */
    @GET("/api/v1/fitting/fitting/qrcode/{dataId}")
    Observable<JsonObject> scanDeviceQrcode(@Path("dataId") String dataId);

    /**
     * The int action travels as the action query parameter.
     */
    @GET("/api/v1/fitting/fitting/qrcode/{dataId}/action")
    Observable<JsonObject> sendActionToDeviceByQrcode(
            @Path("dataId")String dataId, @Query("action")int action);

}
