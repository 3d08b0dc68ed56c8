/*
 * Binds BaseModel to ShareApi and adds no request methods of its own.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.ShareApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class PublishShardModel extends BaseModel<ShareApi, PublishShardModel> {


    public PublishShardModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Returns ShareApi, which differs from the class name's own prefix.
     */
    @Override
    protected Class<ShareApi> getServiceClass() {
        return ShareApi.class;
    }

}
