/*
 * Binds BaseModel to OpenCityApi and adds no request methods of its own.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.OpenCityApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class OpenCityModel extends BaseModel<OpenCityApi, OpenCityModel> {

    public OpenCityModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Supplies the OpenCityApi class that BaseModel needs.
     */
    @Override
    protected Class<OpenCityApi> getServiceClass() {
        return OpenCityApi.class;
    }

}
