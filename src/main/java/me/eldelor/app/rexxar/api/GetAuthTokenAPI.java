/*
 * Serves the container API path "/getAuthToken" by answering with the signed-in user as JSON. It
 * reads the user through UserService from a Realm instance opened for this call. On success the
 * body has code 0 with uid, auth_type, nickName and avatar. A missing user or a failure while
 * building the JSON gives {"code":1}.
 */
package me.eldelor.app.rexxar.api;

import com.douban.rexxar.resourceproxy.network.RexxarContainerAPI;

import io.realm.Realm;

import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.rexxar.EldelorContainerAPIs;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class GetAuthTokenAPI implements RexxarContainerAPI {
    @Override
    public String getPath() {
        return "/getAuthToken";
    }

    @Override
    public Response call(Request request) {
        // This instance is opened per call and closed before returning, so every user field is
        // read while it is still open.
        Realm realm = Realm.getDefaultInstance();
        final Response.Builder responseBuilder = EldelorContainerAPIs.newResponseBuilder(request);
        User user = UserService.getInstance().getUserInfo(realm);
        if (user != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 0);
                jsonObject.put("uid", user.getUid());
                jsonObject.put("auth_type", user.getAuthType());
                jsonObject.put("nickName", user.getNickName());
                jsonObject.put("avatar", user.getAvatar());
                // The JSON is complete before the body is set, so a put that fails leaves only the
                // error body.
                responseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), jsonObject.toString()));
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
