/*
 * Shows a splash screen for one second, then goes to either the main screen or the guide. The
 * login flag comes from isLogin when checkLogin builds the stream, and the token is read from
 * preferences in onCreate. When both are present, the activity connects RongIM and opens main
 * whether the connection succeeds, errors or rejects the token. No login, an empty token or a
 * stream error all lead to the guide, and every path finishes this activity.
 */
package me.eldelor.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.pwittchen.prefser.library.Prefser;
import com.hwangjr.rxbus.RxBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.transformer.SchedulerTransformer;

import rx.Observable;
import rx.functions.Action1;

/**
 * Splash界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Must be injected before onCreate reads the token from it.
     */
    @Inject
    Prefser prefser;
    private String mToken;

    @Override
    protected void injectorPresenter() {
        // Runs the base class's injection step before this activity's own.
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        // A missing key yields "default", which is non-empty, so a logged-in user with no saved
        // token still attempts a connection using that value.
        mToken = prefser.get("TOKEN", String.class, "default");
        checkLogin();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void checkLogin() {
        // isLogin is evaluated once, here, when the stream is built, and not after the delay.
        Observable.just(isLogin())
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Boolean>bindToLifecycle())
                .compose(new SchedulerTransformer<Boolean>())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLogin) {
                        if (isLogin) {
                            if (!TextUtils.isEmpty(mToken)) {
                                // All three callbacks lead to the main screen, so the connection
                                // result does not change where the user goes.
                                RongIM.connect(mToken, new RongIMClient.ConnectCallback() {
                                    /**
                                     * Token 错误
                                     */
                                    @Override
                                    public void onTokenIncorrect() {
                                        /**
                                         * 连接失败直接进入主界面
                                         */
                                        navigator.navigateToMain();
                                        finish();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        navigator.navigateToMain();
                                        finish();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        navigator.navigateToMain();
                                        finish();
                                    }
                                });
                            } else {
                                navigator.navigateToGuide();
                                finish();
                            }

                        } else {
                            navigator.navigateToGuide();
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the stream falls back to the guide.
                        navigator.navigateToGuide();
                        finish();
                    }
                });
    }
}
