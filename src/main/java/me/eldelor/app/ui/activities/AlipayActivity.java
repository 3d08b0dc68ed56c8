/*
 * Runs the flow that binds an Alipay account. alipayBind chains four stages in RxJava: fetch an
 * auth info string from LoginApi, run the blocking Alipay SDK AuthTask.authV2 with it, check the
 * returned status, then send the auth code to LoginModel.getUserInfo; the server reply picks a
 * toast and whether to finish. Network and SDK work run on the IO scheduler, while every
 * MultiStateView change happens on the main thread. onCreate starts the flow once and the bind
 * button starts it again.
 */
package me.eldelor.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.AuthTask;
import com.kennyc.view.MultiStateView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.LoginApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.alipay.AlipayException;
import me.eldelor.app.common.alipay.AuthResult;
import me.eldelor.app.common.alipay.MapToStrUtils;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.model.LoginModel;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.observables.AsyncOnSubscribe;
import rx.observables.SyncOnSubscribe;
import rx.schedulers.Schedulers;

/**
 * Registers the activity with ARouter under this path so it can be opened by path.
 */
@Route(path = "/secret/alipay-bind")
public class AlipayActivity extends BaseActivity {

    /**
     * Filled through injectorPresenter; alipayBind reads it for both the LoginApi service and
     * getUserInfo, so it must be set before onCreate reaches alipayBind.
     */
    @Inject
    LoginModel mLoginModel;
    @Bind(R.id.multistateview)
    MultiStateView mMultistateview;
    /**
     * Error code put on AlipayException for failures detected in this class rather than reported
     * by the SDK.
     */
    private static final String AUTHINFO_ERRORCODE = "1234";
    /**
     * Compared with the status from AuthResult; only an equal value goes on to getUserInfo.
     */
    private static final String RESULT_STATUS = "9000";

    private AuthTask mAuthTask;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "绑定账户";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // doOnSubscribe uses mMultistateview as soon as the chain is subscribed, so the layout is
        // set before alipayBind.
        setContentView(R.layout.activity_alipay);
        alipayBind();
    }

    /**
     * Each call builds and subscribes a new chain; compose(bindToLifecycle()) ends the
     * subscription at the matching lifecycle event. An error from any stage, including each
     * AlipayException raised below, skips the remaining stages and goes to onError.
     */
    private void alipayBind() {
        ((LoginApi) mLoginModel.getService()).getAuthInfo()//
                .compose(bindToLifecycle()) //
                .subscribeOn(Schedulers.io()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the thread calling subscribe, the main thread here, because
                        // doOnSubscribe sits below subscribeOn.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                }) //
                .flatMap(new Func1<JsonResponse<String>, Observable<String>>() {
                    //	 响应授权码信息
                    @Override
                    public Observable<String> call(JsonResponse<String> resp) {
                        Observable<String> observable;
                        // Only a true result from CheckNullUtils.isEmpty on the success flag
                        // continues with resp.data as the auth info; otherwise the server message,
                        // or a fixed text when it is null, becomes an AlipayException.
                        if (CheckNullUtils.isEmpty(resp.getSuccess())) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            observable = Observable.just(resp.data);
                        } else {
                            observable = Observable.error(new AlipayException(AUTHINFO_ERRORCODE,
                                    resp.message == null ? "获取授权信息失败" : resp.message));
                        }
                        return observable;
                    }
                }) //
                .observeOn(Schedulers.io()) //
                .flatMap(new Func1<String, Observable<String>>() {
                    //耗时操作移至IO线程
                    @Override
                    public Observable<String> call(final String authInfo) {
                        // AsyncOnSubscribe may call the generator again for further requests; the
                        // run flag lets only the first call emit the inner observable, so authV2
                        // runs once per auth info, and onCompleted then ends the outer stream.
                        return Observable.create(AsyncOnSubscribe.createStateless(
                                new Action2<Long, Observer<Observable<? extends String>>>() {
                                    private final AtomicBoolean run = new AtomicBoolean();

                                    @Override
                                    public void call(final Long requested, final Observer<Observable<? extends String>> observer) {
                                        if (run.compareAndSet(false, true)) {//subscriber只能创建一次,否则会导致重复执行
                                            observer.onNext(Observable.create(SyncOnSubscribe.createStateless(
                                                    new Action1<Observer<? super String>>() {
                                                        @Override
                                                        public void call(Observer<? super String> observer) {
                                                            // authV2 blocks until the SDK returns, so this stays
                                                            // on the IO scheduler chosen by the observeOn above.
                                                            mAuthTask =new AuthTask(AlipayActivity.this);
                                                            Map<String, String> result =
                                                                mAuthTask.authV2(authInfo, true);// 耗时操作
                                                            // Either branch terminates the inner stream, so this
                                                            // generator body runs only once.
                                                            if (result != null) {
                                                                // The result map is flattened to a string here and
                                                                // rebuilt into a map by the next map stage.
                                                                observer.onNext(MapToStrUtils.transMapToString(result));
                                                                observer.onCompleted();
                                                            } else {//result为null时表示授权失败
                                                                observer.onError(
                                                                        new AlipayException(AUTHINFO_ERRORCODE, "授权失败"));
                                                            }
                                                        }
                                                    }
                                            )));
                                            observer.onCompleted();
                                        }
                                    }
                                }));
                    }
                }) //
                .map(new Func1<String, Map<String, String>>() {
                    //	在IO线程中处理授权信息
                    @Override
                    public Map<String, String> call(String s) {
                        return MapToStrUtils.transStringToMap(s);
                    }
                }) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .doOnNext(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> stringStringMap) {
                        // Switched to loading on the main thread before the IO-side status check
                        // and server call.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                }) //
                .observeOn(Schedulers.io()) //
                .flatMap(new Func1<Map<String, String>, Observable<JsonResponse>>() {
                    @Override
                    public Observable<JsonResponse> call(Map<String, String> map) {
                        Observable observable;
                        // A null map from transStringToMap becomes the same local error text as a
                        // failed auth info fetch.
                        if (map == null) {
                            observable = Observable.error(new AlipayException(AUTHINFO_ERRORCODE, "获取授权信息失败"));
                        } else {
                            // For example a status equal to RESULT_STATUS sends
                            // authResult.getAuthCode() to getUserInfo with two empty leading
                            // arguments; any other status becomes an AlipayException carrying that
                            // status and the memo.
                            final AuthResult authResult = new AuthResult(map, true);
                            observable = TextUtils.equals(RESULT_STATUS, authResult.getResultStatus()) ? //
                                    //授权成功后进行绑定
                                    mLoginModel.getUserInfo("", "", authResult.getAuthCode())
                                    :
                                    Observable.error(new AlipayException(authResult.getResultStatus(), authResult.getMemo()));
                        }
                        return observable;
                    }
                }) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Every error reaching onError sets the error state; only an
                        // AlipayException with a non-empty message also shows that message as a
                        // toast, while others are only printed.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                        if (e instanceof AlipayException && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(AlipayActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        // A successful reply shows content, then CheckNullUtils.isEmpty on the
                        // code must give 0 for the success toast and finish; any other result
                        // switches to the error state.
                        if (response.getSuccess()) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            if (CheckNullUtils.isEmpty(response.getCode()) == 0) {
                                ToastUtil.show(AlipayActivity.this,"绑定成功");
                                finish();
                            } else {
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        } else {
                            // A failed reply maps the value of CheckNullUtils.isEmpty on the code
                            // to a toast: 0 shows the server message and finishes, 1 to 4 show
                            // fixed texts, and any other value shows nothing. The error state is
                            // set afterwards in every case, including 0.
                            switch (CheckNullUtils.isEmpty(response.getCode())) {
                                case 0:
                                    ToastUtil.show(AlipayActivity.this, response.getMessage());
                                    finish();
                                    break;
                                case 1:
                                    ToastUtil.show(AlipayActivity.this, "该登录方式已绑定，请先解绑");
                                    break;
                                case 2:
                                    ToastUtil.show(AlipayActivity.this, "授权码已失效");
                                    break;
                                case 3:
                                    ToastUtil.show(AlipayActivity.this, "必须为个人账户");
                                    break;
                                case 4:
                                    ToastUtil.show(AlipayActivity.this, "没有实名认证");
                                    break;
                            }
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    @OnClick({R.id.toolbar_back, R.id.btn_back_alipay, R.id.btn_bind_alipay})
    public void onViewClicked(View view) {
        // Both back controls just finish; the bind button calls alipayBind again, subscribing a
        // fresh chain that starts from the auth info request.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_back_alipay:
                finish();
                break;
            case R.id.btn_bind_alipay:
                alipayBind();
                break;
        }
    }
}
