/*
 * Serves the container API path "/geo" with the stored location as JSON. It reads the location
 * through LocationService from a Realm instance opened for the call and closed before returning.
 * On success the body has code 0 with lat, lng, citycode and cityname. A missing location or a
 * failure while building the JSON gives {"code":1}.
 */
package me.eldelor.app.rexxar.api;

import com.douban.rexxar.resourceproxy.network.RexxarContainerAPI;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

import me.eldelor.app.api.entity.element.Location;
import me.eldelor.app.common.service.LocationService;
import me.eldelor.app.rexxar.EldelorContainerAPIs;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Answers the container path "/geo".
 */
public class LocationAPI implements RexxarContainerAPI {
    @Override
    public String getPath() {
        return "/geo";
    }

    @Override
    public Response call(Request request) {
        // The Realm must stay open until every Location field has been read into the JSON.
        Realm realm = Realm.getDefaultInstance();
        final Response.Builder responseBuilder = EldelorContainerAPIs.newResponseBuilder(request);
        Location l = LocationService.getInstance().getLocationInfo(realm);
        if (l != null) {
            Logger.d("=========="+"lat"+l.getLatitude()+"==lng"+l.getLongitude());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 0);
                jsonObject.put("lat", l.getLatitude());
                jsonObject.put("lng", l.getLongitude());
                jsonObject.put("citycode", l.getCityCode());
                jsonObject.put("cityname", l.getCityName());
                // The body is set only after every field has been put, so an exception leaves the
                // code 1 body set by the catch.
                responseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), jsonObject.toString()));
                Logger.d("========"+"location"+jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                responseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1}"));
            }
        } else {
            responseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1}"));
        }
        realm.close();
        return responseBuilder.build();
    }
}
