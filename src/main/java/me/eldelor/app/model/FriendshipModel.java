/*
 * Builds cursor-paged user-list requests for one user id. Each of the three methods fills a fresh
 * string map with a page size of 10, the cursor and the uid, and passes it to its own
 * FriendshipApi call obtained through getService(). The reply is then flatMapped with a DataFunc,
 * so callers subscribe to CursorPage<List<User>> values. No state is kept between calls, so the
 * caller must pass back whatever cursor it got from the previous page.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Ties BaseModel to FriendshipApi; getServiceClass below hands over the interface class.
 */
public class FriendshipModel extends BaseModel<FriendshipApi, FriendshipModel> {

    public FriendshipModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<FriendshipApi> getServiceClass() {
        return FriendshipApi.class;
    }

    /**
     * 粉丝列表
     *
     * @param uid 用户id
     * @param last 分页游标
     * @return
     */
    public Observable<CursorPage<List<User>>> loadFanList(long uid,long last) {
        // The page size is fixed at 10 here and in the other two methods, so callers cannot ask
        // for a different count.
        Map<String, String> option = new HashMap<>();
        option.put("count", String.valueOf(10));
        option.put("cursor", String.valueOf(last));
        option.put("uid", String.valueOf(uid));
        // The cast is needed because the value from getService() is not used at its declared type
        // here.
        return ((FriendshipApi) getService()).loadFanList(option).flatMap(new DataFunc<CursorPage<List<User>>>());
    }

    /**
     * 偶像列表
     *
     * @param uid 用户id
     * @param last 分页游标
     * @return
     */
    public Observable<CursorPage<List<User>>> loadSupermanList(long uid,long last) {
        Map<String, String> option = new HashMap<>();
        option.put("count", String.valueOf(10));
        option.put("cursor", String.valueOf(last));
        option.put("uid", String.valueOf(uid));
        return ((FriendshipApi) getService()).loadSuperman(option).flatMap(new DataFunc<CursorPage<List<User>>>());
    }

    public Observable<CursorPage<List<User>>> loadFriendsList(long uid,long last) {
        Map<String, String> option = new HashMap<>();
        option.put("count", String.valueOf(10));
        // Unlike the other two lists, a cursor of zero or less is left out. For example, uid 7
        // with last 0 sends only count=10 and uid=7, which asks for the first page.
        if(last>0){

            option.put("cursor", String.valueOf(last));
        }
        option.put("uid", String.valueOf(uid));
        return ((FriendshipApi) getService()).loadFriend(option).flatMap(new DataFunc<CursorPage<List<User>>>());

    }
}
