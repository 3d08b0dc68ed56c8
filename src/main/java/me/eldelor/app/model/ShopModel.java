/*
 * Binds ShopApi to BaseModel with no request methods of its own, so callers reach that service
 * only through what BaseModel exposes.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.ShopApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class ShopModel extends BaseModel<ShopApi, ShopModel> {
    public ShopModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<ShopApi> getServiceClass() {
        return ShopApi.class;
    }

}
