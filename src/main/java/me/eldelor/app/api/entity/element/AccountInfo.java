/*
 * Holds the signed-in user's profile and account flags, decoded by Gson from snake_case keys. Most
 * fields are private and reached through the accessors, but Gson reads and writes the fields
 * directly by reflection. payPwd and ifBindWx are also public. The object carries identity,
 * contact data, login-method flags, verification state and levels, with no logic beyond storing
 * and returning them.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Desc 账户信息
 */
public class AccountInfo implements Serializable {

    /**
     * 付款密码
     */

    @SerializedName("pay_pwd")
    public Boolean payPwd;

    /**
     * 绑定信息
     */
    @SerializedName("if_bind_wx")
    public Integer ifBindWx;

    /**
     * 用户 UID
     */
    @SerializedName("uid")
    private Long uid;
    /**
     * 昵称
     */
    @SerializedName("nick_name")
    private String nickName;

    /**
     * 头像地址
     */
    @SerializedName("avatar")
    private String avatar;

    /**
     * 个人简介
     */
    @SerializedName("description")
    private String description;

    /**
     * 是否是专家
     */
    @SerializedName("isadviser")
    private Boolean isadviser;

    /**
     * 登录凭证
     */
    @SerializedName("signinid")
    private String signinid;

    /**
     * 手机号码
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * 邮箱
     */
    @SerializedName("email")
    private String email;

    /**
     * 账号登录
     */
    @SerializedName("signinid_login")
    private Boolean signinidLogin;

    /**
     * 邮箱登录
     */
    @SerializedName("email_login")
    private Boolean emailLogin;

    /**
     * 手机登录
     */
    @SerializedName("mobile_login")
    private Boolean mobileLogin;

    /**
     * 是否实名认证
     */
    @SerializedName("real_auth")
    private Boolean realAuth;

    /**
     * 成长值
     */
    @SerializedName("grow_value")
    private Integer growValue;

    /**
     * 用户等级
     */
    @SerializedName("member_level")
    private String memberLevel;

    /**
     * 专家等级
     */
    @SerializedName("adviser_level")
    private String adviserLevel;

    public void setAdviserLevel(String adviserLevel) {
        this.adviserLevel = adviserLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * emailLogin, mobileLogin and signinidLogin are independent flags. Nothing here requires
     * exactly one to be true, so several or none can be set at once.
     */
    public void setEmailLogin(Boolean emailLogin) {
        this.emailLogin = emailLogin;
    }

    /**
     * growValue is numeric while memberLevel and adviserLevel are strings, and no mapping from
     * growth value to level happens here.
     */
    public void setGrowValue(Integer growValue) {
        this.growValue = growValue;
    }

    /**
     * ifBindWx is an Integer rather than a Boolean, so callers compare it against numbers, and it
     * is null when the key was absent.
     */
    public void setIfBindWx(Integer ifBindWx) {
        this.ifBindWx = ifBindWx;
    }

    public void setIsadviser(Boolean isadviser) {
        this.isadviser = isadviser;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileLogin(Boolean mobileLogin) {
        this.mobileLogin = mobileLogin;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * payPwd is a boxed Boolean, like the other flags. An absent key gives null, and testing it
     * directly in an if unboxes and throws NullPointerException. Boolean.TRUE.equals(getPayPwd())
     * treats null as false.
     */
    public void setPayPwd(Boolean payPwd) {
        this.payPwd = payPwd;
    }

    public void setRealAuth(Boolean realAuth) {
        this.realAuth = realAuth;
    }

    public void setSigninid(String signinid) {
        this.signinid = signinid;
    }

    public void setSigninidLogin(Boolean signinidLogin) {
        this.signinidLogin = signinidLogin;
    }

    /**
     * uid is a Long here but an Integer in AccountAssets. Comparing them with equals returns false
     * even when both hold 42, so convert one side first.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Boolean getPayPwd() {
        return payPwd;
    }

    public Integer getIfBindWx() {
        return ifBindWx;
    }

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getIsadviser() {
        return isadviser;
    }

    public String getSigninid() {
        return signinid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getSigninidLogin() {
        return signinidLogin;
    }

    public Boolean getEmailLogin() {
        return emailLogin;
    }

    public Boolean getMobileLogin() {
        return mobileLogin;
    }

    public Boolean getRealAuth() {
        return realAuth;
    }

    public Integer getGrowValue() {
        return growValue;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getAdviserLevel() {
        return adviserLevel;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null field prints as the text null. String fields are
        // wrapped in single quotes, giving nickName='null' when the nick name is missing. Every
        // field appears, mobile, email and signinid included.
        return "AccountInfo{" +
                "payPwd=" + payPwd +
                ", ifBindWx=" + ifBindWx +
                ", uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                ", isadviser=" + isadviser +
                ", signinid='" + signinid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", signinidLogin=" + signinidLogin +
                ", emailLogin=" + emailLogin +
                ", mobileLogin=" + mobileLogin +
                ", realAuth=" + realAuth +
                ", growValue=" + growValue +
                ", memberLevel='" + memberLevel + '\'' +
                ", adviserLevel='" + adviserLevel + '\'' +
                '}';
    }
}
