package me.eldelor.app.common;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.realm.Realm;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import javax.inject.Inject;

import me.eldelor.app.common.internal.di.component.ApiComponent;
import me.eldelor.app.common.internal.di.component.AppComponent;
import me.eldelor.app.common.internal.di.component.DaggerApiComponent;
import me.eldelor.app.common.internal.di.component.DaggerAppComponent;
import me.eldelor.app.common.internal.di.module.ApiModule;
import me.eldelor.app.common.internal.di.module.AppModule;

import okhttp3.OkHttpClient;

/**
 * The application: builds the object graph and starts the image pipeline, the router, the local store, the IM
 * connection, push and the WeChat API.
 */
public class App extends Application {

    /**
     * The keys the WeChat and push services give this app; these are placeholders, as no such service is reached here.
     */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String MIPUSH_APP_ID = "0000000000000000000";
    private static final String MIPUSH_APP_KEY = "0000000000000";

    public static IWXAPI sApi;

    @Inject
    OkHttpClient okHttpClient;

    private ApiComponent apiComponent;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Fresco.initialize(this);
        ARouter.init(this);

        AppModule appModule = new AppModule(this);
        apiComponent = DaggerApiComponent.builder().appModule(appModule).apiModule(new ApiModule()).build();
        apiComponent.inject(this);
        appComponent = DaggerAppComponent.builder().appModule(appModule).build();

        RongIM.init(this);
        // signed in on another device: this one is logged out and sent to the login screen
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    ARouter.getInstance().build("/auth/login").withBoolean("rongyun_logout", true).navigation();
                }
            }
        });
        MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);

        sApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sApi.registerApp(WX_APP_ID);
    }

    public ApiComponent getApiComponent() {
        return apiComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
