/*
 * Builds one paged notice request with a page size of 10 and the caller's cursor. It calls
 * MessageApi.pullNotice and flatMaps the reply with a DataFunc, so subscribers get
 * CursorPage<List<Notice>>.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.MessageApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Notice;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class MessageModel extends BaseModel<MessageApi, MessageModel> {

    public MessageModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<MessageApi> getServiceClass() {
        return MessageApi.class;
    }


    public Observable<CursorPage<List<Notice>>> pullNotice(long last) {
        Map<String, String> option = new HashMap<>();
        option.put("count", String.valueOf(10));
        // The cursor is sent even when it is zero; paging state stays with the caller.
        option.put("cursor", String.valueOf(last));

        return ((MessageApi) getService()).pullNotice(option).flatMap(new DataFunc<CursorPage<List<Notice>>>());
    }

}
