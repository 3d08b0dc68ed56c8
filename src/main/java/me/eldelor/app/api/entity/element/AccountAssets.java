/*
 * Holds one user's account balances as decoded by Gson: account number and name, owner uid, a
 * state string and three separate amounts. Cash and marketing amounts are Doubles while
 * qumeiAmount is a Long, so it carries whole units only. The setters and getters pass values
 * through unchanged.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户资产
 */
public class AccountAssets implements Serializable {


    /**
     * 账号编号
     */
    @SerializedName("account_no")
    public String accountNo;

    /**
     * 账号名称
     */
    @SerializedName("account_name")
    public String accountName;

    /**
     * 用户id
     */
    public Integer uid;

    /**
     * 状态
     */
    public String state;

    /**
     * 现金余额
     */
    @SerializedName("cash_amount")
    public Double cashAmount;


    /**
     * 活动金额
     */
    @SerializedName("marketing_amount")
    public Double marketingAmount;

    /**
     * 美币余额
     */
    @SerializedName("qumei_amount")
    public Long qumeiAmount;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Every amount is boxed and left null when its key is missing. Summing cashAmount and
     * marketingAmount, for instance, must guard against null before unboxing.
     */
    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setMarketingAmount(Double marketingAmount) {
        this.marketingAmount = marketingAmount;
    }

    public void setQumeiAmount(Long qumeiAmount) {
        this.qumeiAmount = qumeiAmount;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * uid is an Integer here, while AccountInfo and Adviser keep uid as a Long.
     * Long.equals(Integer) is false even for equal numbers, so compare with longValue().
     */
    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public Integer getUid() {
        return uid;
    }

    public String getState() {
        return state;
    }

    public Double getCashAmount() {
        return cashAmount;
    }

    public Double getMarketingAmount() {
        return marketingAmount;
    }

    public Long getQumeiAmount() {
        return qumeiAmount;
    }
}
