/*
 * Binds UpdateApi to BaseModel and points it at its own fixed host instead of the base URL that
 * BaseModel supplies.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.UpdateApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateModel extends BaseModel<UpdateApi, UpdateModel> {
    public UpdateModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull
    GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<UpdateApi> getServiceClass() {
        return UpdateApi.class;
    }

    /**
     * Overriding getBaseUrl sends this model's requests to that fixed host, whatever the other
     * models use.
     */
    @Override
    public String getBaseUrl() {
        return "http://pubapi.example";
    }
}
