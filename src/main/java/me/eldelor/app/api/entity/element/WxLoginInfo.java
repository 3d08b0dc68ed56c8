/*
 * Holds the fields of a login result as a serializable object, with public fields alongside a
 * setter and a getter for most of them. It carries user identity, account state flags, avatar and
 * nickname values, and two token strings. toString prints every field.
 */
package me.eldelor.app.api.entity.element;

import java.io.Serializable;

public class WxLoginInfo implements Serializable {
    /**
     * Flags and uid are boxed types, so any may be null; testing a null Boolean in a condition
     * would throw NullPointerException on unboxing.
     */
    public Boolean isBindMobile;
    public Integer uid;
    public String avatar;
    public String loginname;
    public String nickName;
    public Boolean credentialsNonExpired;
    public String accountNo;
    public Boolean isadviser;
    public Boolean accountNonExpired;
    public String authType;
    public Boolean enabled;
    public String username;
    public Boolean accountNonLocked;
    /**
     * nickname is a separate field from nickName; it has no setter or getter and is reached only
     * through the public field and toString.
     */
    public String nickname;
    public String headimgurl;
    public String token;
    public String rongtoken;

    /**
     * Setters assign the public field without checks, so null and empty values are stored as
     * given.
     */
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountNonExpired(Boolean accountNonExpired) {
        this.accountNonExpired = accountNonExpired;
    }

    public void setAccountNonLocked(Boolean accountNonLocked) {
        this.accountNonLocked = accountNonLocked;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCredentialsNonExpired(Boolean credentialsNonExpired) {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIsBindMobile(Boolean isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public void setIsadviser(Boolean isadviser) {
        this.isadviser = isadviser;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRongtoken(String rongtoken) {
        this.rongtoken = rongtoken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Each getter returns its field unchanged; unset fields read as null.
     */
    public Boolean getIsBindMobile() {
        return isBindMobile;
    }

    public Integer getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getNickName() {
        return nickName;
    }

    public Boolean getCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public Boolean getIsadviser() {
        return isadviser;
    }

    public Boolean getAccountNonExpired() {
        return accountNonExpired;
    }

    public String getAuthType() {
        return authType;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getUsername() {
        return username;
    }

    public Boolean getAccountNonLocked() {
        return accountNonLocked;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getToken() {
        return token;
    }

    public String getRongtoken() {
        return rongtoken;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field changes it.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, so a null avatar
        // prints as avatar='null' while a null uid prints as uid=null.
        return "WxLoginInfo{" +
                "isBindMobile=" + isBindMobile +
                ", uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", loginname='" + loginname + '\'' +
                ", nickName='" + nickName + '\'' +
                ", credentialsNonExpired=" + credentialsNonExpired +
                ", accountNo='" + accountNo + '\'' +
                ", isadviser=" + isadviser +
                ", accountNonExpired=" + accountNonExpired +
                ", authType='" + authType + '\'' +
                ", enabled=" + enabled +
                ", username='" + username + '\'' +
                ", accountNonLocked=" + accountNonLocked +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", token='" + token + '\'' +
                ", rongtoken='" + rongtoken + '\'' +
                '}';
    }
}
