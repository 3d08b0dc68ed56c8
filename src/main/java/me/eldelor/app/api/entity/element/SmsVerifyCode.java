/*
 * Wraps one session id String; since the field has no @SerializedName, Gson reads it from a JSON
 * key spelled sessionId.
 */
package me.eldelor.app.api.entity.element;

import java.io.Serializable;

public class SmsVerifyCode implements Serializable {

    /**
     * 唯一标识本次请求的session_id
     */
    public String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
