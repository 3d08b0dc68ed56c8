/*
 * Builds the login, registration, password-reset, WeChat and verification-code requests and
 * returns their replies unwrapped as JsonResponse. Most methods add a field only when its string
 * is non-empty, so blank inputs are left out rather than sent as empty values. The login flows
 * (mobile, user and WeChat) also send type=1 and, when available, the device SN and Android id.
 * The context kept from the constructor is used only to read that Android id. Unlike the paged
 * models, no DataFunc is applied, so callers must check the response envelope themselves.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.eldelor.app.api.LoginApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.LoginInfo;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.entity.element.WxLoginInfo;
import me.eldelor.app.common.base.BaseModel;
import me.eldelor.app.common.tools.SystemUtil;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class LoginModel extends BaseModel<LoginApi, LoginModel> {

    /**
     * Kept for the SystemUtil.getandroidId lookups; the constructor's context goes to BaseModel as
     * well.
     */
    private Context mContext;

    public LoginModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
        mContext = context;
    }

    @Override
    protected Class<LoginApi> getServiceClass() {
        return LoginApi.class;
    }

    public Observable<JsonResponse<LoginInfo>> mobileLogin(String mobile, String code) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(mobile))
            options.put("mobile", mobile);  //手机号
        if (!TextUtils.isEmpty(code))
            options.put("code", code);  //验证码
        // The platform marker is added unconditionally, unlike the optional fields around it.
        options.put("type", "1");   //登录者手机类型  1=android
        // getandroidSn is called once for the check and again for the value. The devSn key is
        // present only when that result is non-empty.
        if (!TextUtils.isEmpty(SystemUtil.getandroidSn()))
            options.put("devSn", SystemUtil.getandroidSn());
        if (!TextUtils.isEmpty(SystemUtil
                .getandroidId(mContext)))
            options.put("devAndroidId", SystemUtil
                    .getandroidId(mContext));   //登录者手机 SN 和 android id

        // Returns the raw service observable; no flatMap is applied, so the caller sees the whole
        // JsonResponse<LoginInfo>.
        return ((LoginApi) getService()).mobile(options);
    }


    public Observable<JsonResponse<LoginInfo>> userLogin(String sessionid, String captcha, String username,
            String password) {
        Map<String, String> options = new HashMap<>();
        // Any empty or null credential is left out instead of being sent blank. The server then
        // receives only the fields that were supplied.
        if (!TextUtils.isEmpty(sessionid))
            options.put("sessionid", sessionid);
        if (!TextUtils.isEmpty(captcha))
            options.put("captcha", captcha);
        if (!TextUtils.isEmpty(username))
            options.put("username", username);
        if (!TextUtils.isEmpty(password))
            options.put("password", password);
        options.put("type", "1");
        if (!TextUtils.isEmpty(SystemUtil.getandroidSn()))
            options.put("devSn", SystemUtil.getandroidSn());
        if (!TextUtils.isEmpty(SystemUtil
                .getandroidId(mContext)))
            options.put("devAndroidId", SystemUtil
                    .getandroidId(mContext));

        return ((LoginApi) getService()).user(options);
    }

    public Observable<JsonResponse<User>> registerUser(String mobile, String password, String sessionid,
            String smsCaptcha) {
        Map<String, String> options = new HashMap<>();
        // The mobile and password values are put in without the emptiness check used for the other
        // fields, so null or empty values go into the map as given.
        options.put("mobile", mobile);
        options.put("password", password);
        if (!TextUtils.isEmpty(sessionid))
            options.put("sessionid", sessionid);
        if (!TextUtils.isEmpty(smsCaptcha))
            options.put("smsCaptcha", smsCaptcha);
        return ((LoginApi) getService()).register(options);
    }

    /**
     * 找回登录密码
     *
     * @param mobile
     * @param password
     * @param sessionId
     * @param smsCaptcha
     * @return
     */
    public Observable<JsonResponse<User>> findLoginPwd(String mobile, String password, String sessionId,
            String smsCaptcha) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(mobile))
            options.put("mobile", mobile);
        if (!TextUtils.isEmpty(password))
            options.put("password", password);
        // Uses the key sessionId, not the sessionid spelling the other methods in this class use.
        if (!TextUtils.isEmpty(sessionId))
            options.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(smsCaptcha))
            options.put("smsCaptcha", smsCaptcha);

        return ((LoginApi) getService()).findLoginPwd(options);
    }

    /**
     * 微信登录
     *
     * @param code 授权码
     * @param token token
     * @param captcha 验证码
     * @param mobile 手机
     * @return
     */
    public Observable<JsonResponse<WxLoginInfo>> wxLogin(String code, String token, String captcha,
            String mobile) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(code))
            options.put("code", code);
        if (!TextUtils.isEmpty(token))
            options.put("token", token);
        if (!TextUtils.isEmpty(captcha))
            options.put("captcha", captcha);
        if (!TextUtils.isEmpty(mobile))
            options.put("mobile", mobile);

        // Adds the same device fields as mobileLogin, so all three login flows describe the
        // handset the same way.
        options.put("type", "1");   //登录者手机类型  1=android
        if (!TextUtils.isEmpty(SystemUtil.getandroidSn()))
            options.put("devSn", SystemUtil.getandroidSn());
        if (!TextUtils.isEmpty(SystemUtil.getandroidId(mContext)))
            options.put("devAndroidId", SystemUtil.getandroidId(mContext));   //登录者手机 SN 和 android id

        return ((LoginApi) getService()).wxLogin(options);
    }

    /**
     * 快速登录
     *
     * @param sessionid
     * @param captcha
     * @param mobile
     * @return
     */
    public Observable<JsonResponse> quickLogin(String sessionid, String captcha, String mobile) {
        Map<String, String> options = new HashMap<>();
        // All three fields are optional; with every argument empty, the request goes out with an
        // empty map.
        if (!TextUtils.isEmpty(sessionid))
            options.put("sessionid", sessionid);
        if (!TextUtils.isEmpty(captcha))
            options.put("captcha", captcha);
        if (!TextUtils.isEmpty(mobile))
            options.put("mobile", mobile);

        return ((LoginApi) getService()).quickLogin(options);
    }

    /**
     * 登录，非登录发送验证码
     *
     * @param hasLogin 是否已登录
     * @param sessionid
     * @param mobile
     * @param captcha
     * @return
     */
    public Observable<JsonResponse> wxSendIdentifyCode(boolean hasLogin, String sessionid, String captcha,
            String mobile) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionid))
            options.put("sessionid", sessionid);
        if (!TextUtils.isEmpty(captcha))
            options.put("captcha", captcha);
        if (!TextUtils.isEmpty(mobile))
            options.put("mobile", mobile);

        // The flag picks the endpoint: true calls wxSendIdentifyCode, false calls
        // wxUnloginSendIdentifyCode. Both receive the same option map.
        return hasLogin ? ((LoginApi) getService()).wxSendIdentifyCode(options)
                : ((LoginApi) getService()).wxUnloginSendIdentifyCode(options);
    }

    /**
     * 微信绑定手机
     *
     * @param captcha 验证码
     * @param mobile 手机号
     * @return
     */
    public Observable<JsonResponse> wxBindPhone(String captcha, String mobile) {
        Map<String, String> option = new HashMap<>();
        if (!TextUtils.isEmpty(captcha)) {
            option.put("captcha", captcha);
        }
        if (!TextUtils.isEmpty(mobile)) {
            option.put("mobile", mobile);
        }

        return ((LoginApi) getService()).wxBindPhone(option);
    }

    /**
     * 获取token
     *
     * @param img 头像
     * @param name 用户名
     * @param userid 用户id
     * @return
     */
    public Observable<JsonResponse<String>> getToken(String img, String name, String userid) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(img))
            options.put("img", img);
        if (!TextUtils.isEmpty(name))
            options.put("name", name);
        // The parameter userid is sent under the key userId.
        if (!TextUtils.isEmpty(userid))
            options.put("userId", userid);
        return ((LoginApi) getService()).getToken(options);
    }

    /**
     * 获取用户信息
     *
     * @param appId
     * @param scope
     * @param code
     * @return
     */
    public Observable<JsonResponse> getUserInfo(String appId, String scope, String code) {
        Map<String, String> options = new HashMap<>();
        // The map keys differ from the parameter names: appId becomes app_id and code becomes
        // auth_code.
        if (!TextUtils.isEmpty(appId))
            options.put("app_id", appId);
        if (!TextUtils.isEmpty(scope))
            options.put("scope", scope);
        if (!TextUtils.isEmpty(code))
            options.put("auth_code", code);
        return ((LoginApi) getService()).getUserInfo(options);
    }


}
