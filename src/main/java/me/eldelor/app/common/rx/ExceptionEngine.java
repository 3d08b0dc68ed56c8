/*
 * Maps any Throwable from an Rx network chain to one ErrorResponseException, which HttpResultFunc
 * then emits. An existing ErrorResponseException passes through unchanged. Connection failures and
 * unknown errors get status 500. Retrofit HTTP errors keep their HTTP status, and code and message
 * come from the JSON error body when it parses.
 */
package me.eldelor.app.common.rx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;

import me.eldelor.app.api.entity.JsonResponse;

import okhttp3.ResponseBody;

/**
 * http返回的异常处理
 */
public class ExceptionEngine {

    private static final Gson GSON = new GsonBuilder().create();

    public static ErrorResponseException handleException(Throwable t) {
        ErrorResponseException ex;
        if (t instanceof ErrorResponseException) {
            //直接返回服务器错误错误信息
            ex = (ErrorResponseException) t;
        } else if (t instanceof ConnectException) {
            //均视为网络错误
            ex = new ErrorResponseException(500, "网络连接异常", t);
        } else if (t instanceof retrofit2.adapter.rxjava.HttpException) {
            //解析HTTP 错误信息
            retrofit2.adapter.rxjava.HttpException httpException = (retrofit2.adapter.rxjava.HttpException) t;
            //404 未找到
            if (((retrofit2.adapter.rxjava.HttpException) t).code() == 404) {
                // A 404 never reads the error body, so code stays 0.
                ex = new ErrorResponseException(httpException.code(), httpException.message() == null ? "" : t.getMessage(), t);
            } else {
                ResponseBody response = httpException.response().errorBody();
                //结构 {code:503,success:false,message:xxxx}
                try {
                    // ResponseBody.string() consumes the body; a read failure falls to the
                    // IOException branch below.
                    String json = response.string();
                    JsonResponse jsonResponse = GSON.fromJson(json, JsonResponse.class);
                    // Gson returns null for an empty body, so that case is sent into the same
                    // fallback as malformed JSON.
                    if (jsonResponse == null) {
                        throw new JsonParseException("empty error body");
                    }
                    ex = new ErrorResponseException(httpException.code(), jsonResponse.code == null ? 0 : jsonResponse.code,
                            jsonResponse.message == null ? "" : jsonResponse.message);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    // If the body cannot be read or parsed, the HTTP status is kept and code falls back to
                    // 0.
                    ex = new ErrorResponseException(httpException.code(), httpException.message() == null ? "" : t.getMessage(), t);
                }
            }
        } else {
            // Any other throwable, such as a socket timeout, which is not a ConnectException, is
            // reported as status 500.
            ex = new ErrorResponseException(500, t.getMessage() == null ? "" : t.getMessage(), t);
        }
        return ex;
    }
}
