/*
 * Binds BaseModel to ProfileApi and adds no request methods of its own.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.ProfileApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileModel extends BaseModel<ProfileApi, ProfileModel> {
    public ProfileModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Supplies the ProfileApi class for the base model.
     */
    @Override
    protected Class<ProfileApi> getServiceClass() {
        return ProfileApi.class;
    }
}
