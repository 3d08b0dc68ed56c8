/*
 * Holds one record decoded from JSON by Gson. Each @SerializedName maps a snake_case key onto a
 * camelCase field. Fields without the annotation, such as suggestion, price, state, iscomment and
 * is_shard, are matched by their exact Java names. Gson fills fields directly by reflection, so
 * the getters and setters serve app code and take no part in parsing. DianpingTask nests one
 * instance, and the pictures and cloths lists carry FittingPicture and Goods elements. No member
 * validates or derives anything; each accessor reads or writes one field.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a member makes instances written before the change fail to read
 * back with InvalidClassException. Serializing an instance also serializes every object it
 * references, so User, Adviser, Goods and FittingPicture must be Serializable too.
 */
public class Dianping implements Serializable {
    private String id;
    public String suggestion;

    /**
     * createTime is a String here, while DianpingTask maps the same create_time key to a Long.
     * Gson accepts a JSON number for a String field, so a value of 42 is stored as "42".
     */
    @SerializedName("create_time")
    private String createTime;

    private User publisher;
    @SerializedName("cloth_size")
    private Integer clothSize;
    @SerializedName("picture_size")
    private Integer pictureSize;
    private List<FittingPicture> pictures;
    private List<Goods> cloths;
    private Long uid;
    private String content;
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("reward_info")
    private String rewardInfo;

    private Integer tag;
    @SerializedName("invite_info")
    private String inviteInfo;
    /**
     * adviser is typed Adviser here but User in DianpingTask, so a value read in one class cannot
     * be assigned to the other without conversion.
     */
    public Adviser adviser;

    @SerializedName("vip_task")
    public Boolean vipTask;

    /**
     * These timestamps are boxed Long, so a key missing from the JSON leaves null rather than 0.
     * Unboxing into a long before a null check throws NullPointerException, and a non-numeric
     * string value makes Gson throw JsonSyntaxException.
     */
    @SerializedName("accept_time")
    public Long acceptTime;
    @SerializedName("effect_time")
    public Long effectTime;

    @SerializedName("handle_expire_time")
    public Long handleExpireTime;

    @SerializedName("accept_expire_time")
    public Long acceptExpireTime;

    @SerializedName("remark_time")
    public Long remarkTime;

    /**
     * DianpingTask keeps its price as a Float, but this one is an Integer. A JSON value of 9 or
     * 9.0 parses here, while 9.5 makes Gson throw JsonSyntaxException.
     */
    public Integer price;

    public String state;

    public Boolean iscomment;

    public Boolean is_shard;

    @SerializedName("task_type")
    public String taskType;

    public void setAcceptExpireTime(Long acceptExpireTime) {
        this.acceptExpireTime = acceptExpireTime;
    }

    public void setAcceptTime(Long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAdviser(Adviser adviser) {
        this.adviser = adviser;
    }

    public void setClothSize(Integer clothSize) {
        this.clothSize = clothSize;
    }

    public void setCloths(List<Goods> cloths) {
        this.cloths = cloths;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEffectTime(Long effectTime) {
        this.effectTime = effectTime;
    }

    public void setHandleExpireTime(Long handleExpireTime) {
        this.handleExpireTime = handleExpireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteInfo(String inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setIs_shard(Boolean is_shard) {
        this.is_shard = is_shard;
    }

    public void setIscomment(Boolean iscomment) {
        this.iscomment = iscomment;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPictureSize(Integer pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setPictures(List<FittingPicture> pictures) {
        this.pictures = pictures;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPublisher(User publisher) {
        this.publisher = publisher;
    }

    public void setRemarkTime(Long remarkTime) {
        this.remarkTime = remarkTime;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVipTask(Boolean vipTask) {
        this.vipTask = vipTask;
    }

    public Adviser getAdviser() {
        return adviser;
    }

    public Integer getPrice() {
        return price;
    }

    public String getTaskType() {
        return taskType;
    }

    public Boolean getVipTask() {
        return vipTask;
    }
       public String getState() {
        return state;
    }

    public Long getAcceptTime() {
        return acceptTime;
    }

    public Long getEffectTime() {
        return effectTime;
    }

    public Long getHandleExpireTime() {
        return handleExpireTime;
    }

    public Long getAcceptExpireTime() {
        return acceptExpireTime;
    }

    public Long getRemarkTime() {
        return remarkTime;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public Boolean getIscomment() {
        return iscomment;
    }

    public Boolean getIs_shard() {
        return is_shard;
    }

    public String getId() {
        return id;
    }

    public User getPublisher() {
        return publisher;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getContent() {
        return content;
    }

    public Integer getPictureSize() {
        return pictureSize;
    }

    public Integer getClothSize() {
        return clothSize;
    }

    public Long getUid() {
        return uid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public String getInviteInfo() {
        return inviteInfo;
    }

    public List<FittingPicture> getPictures() {
        return pictures;
    }

    public List<Goods> getCloths() {
        return cloths;
    }

    public Integer getTag() {
        return tag;
    }

    /**
     * Only pictures is printed, so ids, state, price and timestamps never show up in logged
     * output.
     */
    @Override
    public String toString() {
        return "Dianping{" +
                "pictures=" + pictures +
                '}';
    }
}
