/*
 * Builds the feedback and password-change requests. Each fills a map only with non-empty inputs
 * and returns the service's JsonResponse observable without unwrapping it.
 */
package me.eldelor.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.eldelor.app.api.SettingApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.common.base.BaseModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class SettingModel extends BaseModel<SettingApi, SettingModel> {
    public SettingModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<SettingApi> getServiceClass() {
        return SettingApi.class;
    }

    /**
     * 意见反馈
     * @param content 反馈内容
     * @param phone 手机号
     * @return
     */
    public Observable<JsonResponse> postFeedback(String content, String phone) {
        Map<String, String> option = new HashMap<>();
        if (!TextUtils.isEmpty(content))
            option.put("content", content);
        // The phone argument is sent under the key telephone.
        if (!TextUtils.isEmpty(phone))
            option.put("telephone", phone);
        return ((SettingApi) getService()).feedback(option);
    }

    /**修改密码
     * @param newPwd  校验密码
     * @param okPwd   新密码
     * @return
     */
    public Observable<JsonResponse> postNewPwd(String newPwd, String okPwd) {
        Map<String, String> option = new HashMap<>();
        // newPwd goes out as password and okPwd as newpassword. If both are empty, an empty map is
        // sent.
        if (!TextUtils.isEmpty(newPwd))
            option.put("password", newPwd);
        if (!TextUtils.isEmpty(okPwd))
            option.put("newpassword", okPwd);
        return ((SettingApi) getService()).newPwd(option);
    }

}
