/*
 * Requests and checks SMS verification codes by turning the arguments into a string map for the
 * API interface. It also overrides getBaseUrl so both calls go to one fixed host.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.eldelor.app.api.CaptchaApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class CaptchaModel  extends BaseModel<CaptchaApi,CaptchaModel> {

    public CaptchaModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient,converterFactory);
    }

    @Override
    protected Class<CaptchaApi> getServiceClass() {
        return CaptchaApi.class;
    }

    /**
     *
     * 请求短信验证码
     */
    public Observable<JsonResponse> getSmsVerifyCode(String sessionid, String identity, String mobile, String imgCaptcha) {
        // identity is put even when null or empty, while session, mobile and image captcha are
        // dropped when empty; getSmsVerifyCode(null, "x", "", "ab") sends only identity=x and
        // imgCaptcha=ab.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionid)) {
            options.put("sessionid", sessionid);
        }
        options.put("identity", identity);
        if (!TextUtils.isEmpty(mobile)) {
            options.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(imgCaptcha)) {
            options.put("imgCaptcha", imgCaptcha);
        }
        return getService().smsVerifyCode(options);
    }


    /**
     * 检查短信验证码
     */
    public Observable<JsonResponse> checkSmsCode(String sessionid,String identity,String mobile,String captcha) {
        // Unlike getSmsVerifyCode, identity is optional here and is dropped when empty.
        Map<String, String> options = new HashMap<>();

        if (!TextUtils.isEmpty(sessionid)) {
            options.put("sessionid", sessionid);
        }
        if (!TextUtils.isEmpty(identity)) {
            options.put("identity", identity);
        }
        if (!TextUtils.isEmpty(mobile)) {
            options.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(captcha)) {
            options.put("captcha", captcha);
        }

        return getService().checkSmsCode(options);
    }

    /**
     * Same fixed host as AdModel, overriding the base class's URL for this model.
     */
    @Override
    public String getBaseUrl() {
        return "https://pubapi.sample.example";
    }
}
