/*
 * OrderItem describes a single line of an order, which Gson reads from one element of an
 * order_items array. All fields are private, so outside code reads and writes them only through
 * the matching getters and setters, while Gson fills them directly by reflection.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderItem implements Serializable {
    private String id;
    @SerializedName("relation_id")
    private String relationId;
    /**
     * relationId and relationObj are stored as raw strings from relation_id and relation_obj; no
     * lookup is done here.
     */
    @SerializedName("relation_obj")
    private String relationObj;
    private String state;
    private String title;
    private String imgurl;
    @SerializedName("fund_type")
    private String fundType;
    /**
     * price is a Double, while quantity and amount are Integer; the class does not link them, so
     * amount is kept as received and is not computed from price times quantity.
     */
    private Double price;
    private Integer quantity;
    private Integer amount;
    /**
     * isrefund is a Boolean wrapper here, so an absent key leaves null, whereas the order-level
     * isrefund in Order falls back to false.
     */
    private Boolean isrefund;
    @SerializedName("refund_sn")
    private String refundSn;

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsrefund(Boolean isrefund) {
        this.isrefund = isrefund;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRefundSn(String refundSn) {
        this.refundSn = refundSn;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRelationObj(String relationObj) {
        this.relationObj = relationObj;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getRelationObj() {
        return relationObj;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getFundType() {
        return fundType;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getAmount() {
        return amount;
    }

    public Boolean getIsrefund() {
        return isrefund;
    }

    public String getRefundSn() {
        return refundSn;
    }
}
