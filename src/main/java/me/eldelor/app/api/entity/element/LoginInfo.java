/*
 * The login answer as Gson reads it; with no @SerializedName, the keys must match the field names
 * as spelled.
 */
package me.eldelor.app.api.entity.element;

import java.io.Serializable;

/**
 * What a login answers: the account and the IM token.
 */
public class LoginInfo implements Serializable {

    /**
     * An Integer here, where Location keys its uid as a Long.
     */
    private Integer uid;
    private String loginname;
    private String rongtoken;
    private String profileUrl;
    private String nickName;

    public Integer getUid() {
        return uid;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getRongtoken() {
        return rongtoken;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
