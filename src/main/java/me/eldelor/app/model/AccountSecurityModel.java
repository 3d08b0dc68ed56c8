/*
 * Turns account-security arguments (SMS codes, login and trade passwords, phone binding and phone
 * change) into a string map and hands it to the matching method of the API interface, returning
 * that Observable unchanged. Each public method is stateless: it makes a fresh HashMap, adds a key
 * only when its argument is non-empty (tradepasswdUpdate and the type field are the exceptions),
 * then calls getService() once. Key spellings differ between endpoints (sessionid, sessionId,
 * sessId) and are sent exactly as written, so renaming or unifying one changes the request.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.eldelor.app.api.AccountSecuirtyApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.SmsVerifyCode;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class AccountSecurityModel extends BaseModel<AccountSecuirtyApi, AccountSecurityModel> {

    public AccountSecurityModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Tells the base class which API interface this model serves.
     */
    @Override
    protected Class<AccountSecuirtyApi> getServiceClass() {
        return AccountSecuirtyApi.class;
    }

    /**
     * 修改交易密码
     */
    public Observable<JsonResponse> tradepasswdUpdate(String sessionId, String password, String smsCaptcha) {
        // All three keys are always put, even when an argument is null or empty, unlike the other
        // methods here; HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("password", password);
        params.put("smsCaptcha", smsCaptcha);
        return getService().tradepasswdUpdate(params);

    }

    /**
     * Sms Captcha
     */
    public Observable<JsonResponse<SmsVerifyCode>> sendMsg(String sessionid, String captcha) {
        Map<String, String> options = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either leaves the key out;
        // sendMsg(null, "1234") sends only captcha=1234.
        if (!TextUtils.isEmpty(sessionid)) {
            options.put("sessionid", sessionid);
        }
        if (!TextUtils.isEmpty(captcha)) {
            options.put("captcha", captcha);
        }
        return getService().sendMsg(options);
    }

    /**
     *修改登录密码
     */
    public Observable<JsonResponse<User>> modifyLoginPwd (String mobile,String password,String sessionId,String smsCaptcha ) {

        // Each of the four fields is optional; this request sends the session under sessionId, not
        // the lowercase sessionid used by sendMsg.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            options.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(password)) {

            options.put("password", password);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            options.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(smsCaptcha)) {
            options.put("smsCaptcha", smsCaptcha);
        }
        return getService().modifyLoginPwd(options);

    }

    /**
     * Bind Phone Captcha
     */
    public Observable<JsonResponse<SmsVerifyCode>> sendBindMsg(String sessionid, String captcha, String mobile) {
        // Same shape as sendMsg, plus the mobile number, which is added only when non-empty.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionid)) {
            options.put("sessionid", sessionid);
        }
        if (!TextUtils.isEmpty(captcha)) {
            options.put("captcha", captcha);
        }
        if (!TextUtils.isEmpty(mobile)) {
            options.put("mobile", mobile);
        }

        return getService().sendBindMsg(options);
    }


    /**
     *绑定手机号码
     */
    public Observable<JsonResponse> bindPhone(String sessId,String captcha,String mobile) {
        // This endpoint takes the session under the key sessId, not sessionid or sessionId.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessId)) {
            options.put("sessId", sessId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            options.put("captcha", captcha);
        }
        if (!TextUtils.isEmpty(mobile)) {
            options.put("mobile", mobile);
        }

        return getService().bindPhone(options);


    }


    /**
     *设置交易密码获取验证码
     */
    public Observable<JsonResponse<SmsVerifyCode>> sendPaySms(String sessionid,String captcha) {
        // Same keys and empty-value rule as sendMsg; only the endpoint differs.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionid)) {
            options.put("sessionid", sessionid);
        }
        if (!TextUtils.isEmpty(captcha)) {
            options.put("captcha", captcha);
        }

        return getService().sendPaySms(options);

    }

    /**
     * 设置交易密码
     */
    public Observable<JsonResponse> setPayPwd(String sessionId,String password,String smsCaptcha) {
        // Sets a trade password with one new value; updatePayPwd sends the old and new ones.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            options.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(password)) {
            options.put("password", password);
        }
        if (!TextUtils.isEmpty(smsCaptcha)) {
            options.put("smsCaptcha", smsCaptcha);
        }

        return getService().setPayPwd(options);

    }

    /**
     * 修改交易密码
     */
    public Observable<JsonResponse> updatePayPwd(String sessionId,String originPwd,String newPwd,String smsCaptcha) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            options.put("sessionId", sessionId);
        }
        // Arguments are renamed on the wire: originPwd goes out as oldpwd and newPwd as newpwd.
        if (!TextUtils.isEmpty(originPwd)) {
            options.put("oldpwd", originPwd);
        }
        if (!TextUtils.isEmpty(newPwd)) {
            options.put("newpwd", newPwd);
        }
        if (!TextUtils.isEmpty(smsCaptcha)) {
            options.put("smsCaptcha", smsCaptcha);
        }

        return getService().updatePayPwd(options);

    }


    /**
     * 发送短信（修改绑定新手机）
     */
    public Observable<JsonResponse<SmsVerifyCode>> sendUpdatePhoneSms(String sessionId,String captcha,String sessId,Integer type,String mobile) {
        // The sessionId argument is sent under lowercase sessionid, while sessId keeps its own
        // key, so both session values can appear in one request.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            options.put("sessionid", sessionId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            options.put("captcha", captcha);
        }
        if (!TextUtils.isEmpty(sessId)) {
            options.put("sessId", sessId);
        }
        // type is the only field here added without an emptiness check, as its decimal text; type
        // 2 becomes "2".
        options.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(mobile)) {
            options.put("mobile", mobile);
        }
        return getService().sendUpdatePhoneSms(options);

    }

    /**
     * 更新手机号
     */
    public Observable<JsonResponse> updatePhone(String sessionId,String smsCaptcha,String newMobile,String newSmsCaptcha) {
        // Carries both the current SMS code and the code for the new number, each under its own
        // key; an empty one is left out.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            options.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(smsCaptcha)) {
            options.put("smsCaptcha", smsCaptcha);
        }
        if (!TextUtils.isEmpty(newMobile)) {
            options.put("newMobile", newMobile);
        }
        if (!TextUtils.isEmpty(newSmsCaptcha)) {
            options.put("newSmsCaptcha", newSmsCaptcha);
        }
        return getService().updatePhone(options);

    }
}
