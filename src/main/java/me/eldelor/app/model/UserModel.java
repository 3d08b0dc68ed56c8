/*
 * Wraps UserApi to fetch one user, search users by nickname and report the current location. The
 * fetch and search calls map results through DataFunc, into a User or a CursorPage of users.
 * setLocation returns the raw JsonResponse.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class UserModel extends BaseModel<UserApi, UserModel> {
    public UserModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull
    GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<UserApi> getServiceClass() {
        return UserApi.class;
    }

    public Observable<User> getUserInfo(long userId) {
        // The id goes to the service as its own argument, with no options map.
        return getService().getUserInfo(userId).flatMap(new DataFunc<User>());
    }

    /**
     * 按昵称查找用户
     */
    public Observable<CursorPage<List<User>>> userSearch(Long cursor, String nickName) {
        Map<String, String> options = new HashMap<>();
        // cursor is a Long, so a null one is sent as the text "null". With an empty nickName, the
        // search goes out with only cursor and count.
        options.put("cursor", String.valueOf(cursor));
        options.put("count", String.valueOf(10));
        if (!TextUtils.isEmpty(nickName)) {
            options.put("nickName", nickName);
        }
        return getService().userSearch(options).flatMap(new DataFunc<CursorPage<List<User>>>());
    }

    public Observable<JsonResponse> setLocation(double longitude, double latitude, String cityName, String cityCode) {
        Map<String, String> options = new HashMap<>();
        // Coordinates are always sent, while the city name and code are sent only when non-empty,
        // so a call with coordinates alone is still made.
        options.put("longitude", String.valueOf(longitude));
        options.put("latitude", String.valueOf(latitude));
        if (!TextUtils.isEmpty(cityName)) {
            options.put("cityName", cityName);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            options.put("cityCode", cityCode);
        }
        return getService().setLocation(options);
    }
}
