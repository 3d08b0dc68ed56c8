/*
 * Holds a status, a code and a message for an Rx error; DataFunc, JsonResponseFunc and
 * ExceptionEngine build it. The message is stored in its own field and also passed to the
 * superclass, so getMessage returns the field while getLocalMessage returns Throwable's copy.
 * toString renders the exception as JSON through Gson, and toLocalString gives the standard
 * Throwable string.
 */
package me.eldelor.app.common.rx;

import com.google.gson.Gson;

/**
 * 异常类
 */
public class ErrorResponseException extends RuntimeException {

    /**
     * code 是 jsonResponse.code
     * code == 0 说明没有错误码或者错误码为 0
     */
    private int statusCode = 0;
    private int code = 0;
    private String message;

    public ErrorResponseException(int statusCode, int code, String message) {
        super(message);
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    public ErrorResponseException(int statusCode, int code, String message, Throwable e) {
        super(message, e);
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    /**
     * The two forms without a code leave code at 0, which the field comment reads as having no
     * error code.
     */
    public ErrorResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.message = message;
    }

    public ErrorResponseException(int statusCode, String message, Throwable e) {
        super(message, e);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String toLocalString(){
        return super.toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getLocalMessage() {
        return super.getMessage();
    }
}
