/*
 * Model for the ad API: it names its interface for the base class and overrides getBaseUrl to pin
 * every request to one fixed host.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.AdApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class AdModel extends BaseModel<AdApi, AdModel> {

    public AdModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<AdApi> getServiceClass() {
        return AdApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://pubapi.sample.example";
    }

}
