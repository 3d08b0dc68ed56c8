/*
 * A runtime exception that carries a string status code, an integer code and a message. toString
 * serialises all of its fields as JSON through Gson, while toLocalString and getLocalMessage
 * return Throwable's own forms.
 */
package me.eldelor.app.common.alipay;

import com.google.gson.Gson;

public class AlipayException extends RuntimeException {

    /**
     * Constructors without a code leave these defaults, "0" and 0.
     */
    private String statusCode = "0";
    private int code = 0;
    private String message;

    // 错误码，参考返回码
    public AlipayException(String statusCode, int code, String message) {
        super(message);
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    // 错误码，参考返回码
    public AlipayException(String statusCode, int code, String message, Throwable throwable) {
        super(message, throwable);
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    public AlipayException(String statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.message = message;
    }

    public AlipayException(String statusCode, String message, Throwable throwable) {
        super(message, throwable);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String toLocalString() {
        return super.toString();
    }

    public String getStatusCode() {
        return statusCode;
    }

    // 错误码，参考返回码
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
