/*
 * Holds one coupon as decoded by Gson: validity bounds, status, face value and its note,
 * distribution state, type, and a local selected flag. equals and hashCode use only id, so a set
 * or list lookup treats entries with the same id as one coupon, regardless of selection or status.
 * No validity or status checks happen here.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    /**
     * 优惠券编码
     */
    public String id;

    /**
     * 优惠卷的标题
     */
    public String title;

    /**
     * 有效开始日期
     */
    @SerializedName("valid_begin_date")
    public Long validBeginDate;

    /**
     * 有效结束日期
     */
    @SerializedName("valid_end_date")
    public Long validEndDate;

    /**
     * 优惠券状态
     */
    public String status;

    /**
     * 优惠卷的面额说明
     */
    @SerializedName("coupon_money_note")
    public String couponMoneyNote;

    /**
     * 优惠卷的面额
     */
    @SerializedName("coupon_money")
    public Double couponMoney;

    /**
     * 分配状态
     */
    public String distribute;

    /**
     * 优惠卷说明内容
     */
    @SerializedName("time_note")
    public String timeNote;

    /**
     * 优惠卷券类型
     */
    @SerializedName("cupon_type")
    public String cuponType;

    /**
     * 是否被选择
     */
    private boolean selected = false;

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setCouponMoneyNote(String couponMoneyNote) {
        this.couponMoneyNote = couponMoneyNote;
    }

    public void setCuponType(String cuponType) {
        this.cuponType = cuponType;
    }

    public void setDistribute(String distribute) {
        this.distribute = distribute;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeNote(String timeNote) {
        this.timeNote = timeNote;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * validBeginDate and validEndDate are raw Longs, and whether a coupon is currently valid is
     * not computed here.
     */
    public void setValidBeginDate(Long validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public void setValidEndDate(Long validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getValidBeginDate() {
        return validBeginDate;
    }

    public Long getValidEndDate() {
        return validEndDate;
    }

    public String getStatus() {
        return status;
    }

    public String getCouponMoneyNote() {
        return couponMoneyNote;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public String getDistribute() {
        return distribute;
    }

    public String getTimeNote() {
        return timeNote;
    }

    public String getCuponType() {
        return cuponType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Coupon)) {
            return false;
        }

        Coupon coupon = (Coupon) obj;
        // Calls equals on this coupon's id, so the receiver's id must be non-null. Coupons with id
        // A1 match each other even if only one of them is selected.
        return id.equals(coupon.id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and otherwise the String hash, which agrees with equals for
        // non-null ids.
        return id == null ? 0 : id.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }
}
