/*
 * Binds BaseModel to GiftPackApi and adds no request methods of its own.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.GiftPackApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class GiftPackModel extends BaseModel<GiftPackApi, GiftPackModel> {


    public GiftPackModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Supplies the service interface class that BaseModel is parameterised on.
     */
    @Override
    protected Class<GiftPackApi> getServiceClass() {
        return GiftPackApi.class;
    }

}
