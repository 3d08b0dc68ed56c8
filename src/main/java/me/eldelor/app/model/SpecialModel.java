/*
 * Loads pages of Special items from SpecialApi one cursor at a time. It uses BaseModel for the
 * service and DataFunc to turn each response into a CursorPage.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldelor.app.api.SpecialApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Special;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.rx.DataFunc;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class SpecialModel extends BaseModel<SpecialApi, SpecialModel> {
    public SpecialModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<SpecialApi> getServiceClass() {
        return SpecialApi.class;
    }

    public Observable<CursorPage<List<Special>>> getSpecial(long cursor) {
        Map<String, String> options = new HashMap<>();
        // The cursor is passed back as the caller holds it, and each page asks for 10 items. For
        // example, cursor 0 sends cursor "0" and count "10".
        options.put("cursor", String.valueOf(cursor));
        options.put("count", String.valueOf(10));
        return getService().getSpecial(options).flatMap(new DataFunc<CursorPage<List<Special>>>());
    }
}
