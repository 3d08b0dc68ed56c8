/*
 * Gson fills the public fields from the answer's keys of the same names.
 */
package me.eldelor.app.api.entity;

import java.io.Serializable;

/**
 * The envelope of every answer: {success, code, message, data}.
 */
public class JsonResponse<T> implements Serializable {

    public boolean success;
    /**
     * Boxed, so it is null when the answer has no code.
     */
    public Integer code;
    public String message;
    public T data;

    public boolean getSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
