/*
 * Binds BaseModel to QrcodeApi and adds no request methods of its own.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.eldelor.app.api.QrcodeApi;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class QrcodeModel extends BaseModel<QrcodeApi, QrcodeModel> {

    public QrcodeModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Supplies the QrcodeApi class for the base model.
     */
    @Override
    protected Class<QrcodeApi> getServiceClass() {
        return QrcodeApi.class;
    }

}
