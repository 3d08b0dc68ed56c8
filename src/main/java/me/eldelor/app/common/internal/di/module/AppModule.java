/*
 * Declares the app-wide singletons: the application context, a persistent cookie store, a cookie
 * jar backed by that store, one OkHttpClient that uses the jar, and a Gson instance with its
 * Retrofit converter factory and a Prefser preferences helper. The OkHttpClient needs the cookie
 * jar, and the jar needs both the context and the store. Each binding is created once per
 * @Singleton component.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import me.eldelor.app.common.cookie.MyCookieJar;
import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.common.internal.di.qualifier.ForApplication;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application-wide bindings: one context, one cookie store, one OkHttpClient and one Gson for every model.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeps only the application context, so every singleton built from it holds that context
        // and not the possibly shorter-lived one passed in, such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    @ForApplication
    Context provideAppContext() {
        return context;
    }

    @Provides
    @Singleton
    PersistentCookieStore providePersistentCookieStore(@ForApplication Context context) {
        return new PersistentCookieStore(context);
    }

    @Provides
    @Singleton
    MyCookieJar provideCookieJar(@ForApplication Context context, PersistentCookieStore cookieStore) {
        return new MyCookieJar(context, cookieStore);
    }

    /**
     * When the system property "api.server" is set (e.g. http://127.0.0.1:8080), every request goes to its
     * scheme, host and port, path and query kept; unset, the app's own hosts stand.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(@ForApplication Context context, MyCookieJar cookiejar) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(cookiejar);
        // HttpUrl.parse returns null for anything it cannot read as an http or https URL. So an
        // unset property, or a value such as "localhost:8080" with no scheme, leaves the client
        // without the rewriting interceptor.
        final HttpUrl server = HttpUrl.parse(System.getProperty("api.server", ""));
        if (server != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Only scheme, host and port are swapped; path and query stay. If the property
                    // has no explicit port, server.port() is the scheme's default (80 for http,
                    // 443 for https), so the request's own port is replaced by that default.
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    // The new request is built from the original's builder, so method, headers and
                    // body are kept; only the URL changes.
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }

    @Provides
    @Singleton
    static Gson provideGson(@ForApplication Context context) {
        // A default-configured Gson that the converter factory below shares, so every model using
        // that factory parses JSON the same way.
        return new Gson();
    }

    @Provides
    @Singleton
    static GsonConverterFactory provideGsonConverterFactory(@ForApplication Context context, Gson gson) {
        // Wraps the shared Gson so Retrofit converts request and response bodies with it.
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    Prefser providePrefser(@ForApplication Context context) {
        // Built on the application context held by this module, so the preferences it reads and
        // writes belong to the app rather than to one screen.
        return new Prefser(context);
    }
}
