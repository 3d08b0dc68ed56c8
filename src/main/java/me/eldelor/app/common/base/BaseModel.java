/*
 * Base for API models: the constructor builds a Retrofit instance with RxJava call adaptation and
 * the given Gson converter, then creates the subclass's service interface. The constructor calls
 * getBaseUrl() and getServiceClass() itself, so subclass overrides run before subclass fields are
 * set and must not read them.
 */
package me.eldelor.app.common.base;

import android.content.Context;
import android.support.annotation.NonNull;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseModel<T,R extends BaseModel> {

    private T service;

    public BaseModel(@NonNull Context context,@NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .build();
        service = retrofit.create(getServiceClass());
    }

    public String getBaseUrl(){
        // This is the default host, and subclasses override this method to point at another one.
        return "http://api.app.example";
    }

    public T getService(){
        return service;
    }

    protected abstract Class<T> getServiceClass();


}
