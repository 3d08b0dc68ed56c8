/*
 * Order holds one order record deserialized by Gson, including its nested line items and deduction
 * entries, and it can be passed between components as a Serializable object. Scalar fields map
 * from snake_case JSON keys. orderItems and deductionInfos are filled element by element from the
 * order_items and deduction_infos arrays, using OrderItem and the nested DeductionInfos class. The
 * four TYPE_ constants are public String codes; bizType is stored exactly as received, with no
 * check against them.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    public static final String TYPE_FITTING_QUOTE = "FITTING_QUOTE";

    public static final String TYPE_DP_INVITE = "DP_INVITE";

    public static final String TYPE_DP_REWARD = "DP_REWARD";

    public static final String TYPE_ADVISER_MONTHLY = "ADVISER_MONTHLY";

    public String id;
    @SerializedName("biz_type")
    public String bizType;
    public Integer quantity;

    @SerializedName("fund_type")
    public String fundType;
    /**
     * amount and deductionAmount are whole Integer values with no unit attached here; both stay
     * null when their keys are absent, so any sum over them must null-check first.
     */
    public Integer amount;
    @SerializedName("deduction_amount")
    public Integer deductionAmount;

    @SerializedName("account_id")
    public Integer accountId;

    /**
     * isrefund is a primitive boolean, unlike the wrapper fields around it; an absent key yields
     * false rather than null, so a missing value cannot be told apart from an explicit false.
     */
    public boolean isrefund;
    public Integer state;
    @SerializedName("create_time")
    public Long createTime;
    @SerializedName("effect_time")
    public Long effectTime;
    @SerializedName("non_pay_expire_time")
    public Long nonPayExpireTime;

    /**
     * Null when order_items is absent and empty when it is an empty array; the setter stores the
     * given list reference as is, without copying it.
     */
    @SerializedName("order_items")
    public List<OrderItem> orderItems;

    @SerializedName("deduction_infos")
    public List<DeductionInfos> deductionInfos;

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDeductionAmount(Integer deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setDeductionInfos(List<DeductionInfos> deductionInfos) {
        this.deductionInfos = deductionInfos;
    }

    public void setEffectTime(Long effectTime) {
        this.effectTime = effectTime;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsrefund(boolean isrefund) {
        this.isrefund = isrefund;
    }

    public void setNonPayExpireTime(Long nonPayExpireTime) {
        this.nonPayExpireTime = nonPayExpireTime;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getBizType() {
        return bizType;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getFundType() {
        return fundType;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getDeductionAmount() {
        return deductionAmount;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public boolean isIsrefund() {
        return isrefund;
    }

    public Integer getState() {
        return state;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getEffectTime() {
        return effectTime;
    }

    public Long getNonPayExpireTime() {
        return nonPayExpireTime;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<DeductionInfos> getDeductionInfos() {
        return deductionInfos;
    }

    /**
     * Summarizes only id, state, bizType, quantity, accountId, createTime, fundType and amount;
     * the lists, the deduction amount, the refund flag and the other timestamps are left out.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id='" + id + '\'' +
                ", state=" + state +
                ", bizType='" + bizType + '\'' +
                ", quantity=" + quantity +
                ", accountId=" + accountId +
                ", createTime=" + createTime +
                ", fundType='" + fundType + '\'' +
                ", amount=" + amount +
                '}';
    }

    /**
     * One entry of deduction_infos: a cause string and an Integer amount, each read from a key of
     * the same name and null if missing.
     */
    public static class DeductionInfos implements Serializable {
        public String cause;

        public Integer amount;

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getCause() {
            return cause;
        }

        public Integer getAmount() {
            return amount;
        }
    }
}
