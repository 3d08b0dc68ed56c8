/*
 * Wraps one nested Dianping together with a price, timing fields, a state, a task type and
 * publisher and adviser Users. All are decoded by Gson from the keys named in @SerializedName, or
 * by field name for id, price, dianping, state, publisher and adviser. Several keys match keys
 * inside Dianping but with different Java types, so the same JSON value can parse in one class and
 * fail in the other. Accessors only read and write fields; nothing here reconciles the task's
 * values with those of the nested Dianping.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DianpingTask implements Serializable{
    private Long id;
    /**
     * A Float accepts fractional prices such as 9.5, which Dianping's Integer price rejects with
     * JsonSyntaxException.
     */
    private Float price;
    /**
     * The timing, state, task_type and vip_task fields below reuse keys that Dianping also maps.
     * Both copies are stored separately, and setting one leaves the other unchanged.
     */
    private Dianping dianping;

    @SerializedName("handle_expire_time")
    private Long handleExpireTime;
    @SerializedName("vip_task")
    private Boolean vipTask;
    /**
     * createTime is a Long here but a String in Dianping. A non-numeric string under create_time
     * makes Gson fail here, though it parses in Dianping.
     */
    @SerializedName("create_time")
    private Long createTime;

    @SerializedName("accept_time")
    private Long acceptTime;
    /**
     * effectTime is a String here but a Long in Dianping. Gson turns a JSON number into its text,
     * so 42 becomes "42", and comparing times needs parsing first.
     */
    @SerializedName("effect_time")
    private String effectTime;

    @SerializedName("accept_expire_time")
    private Long acceptExpireTime;
    @SerializedName("remark_time")
    private Long remarkTime;
    /**
     * Only this class maps locked_expire_time and handle_end_time. handleEndTime is kept as text,
     * while the other timestamps here are Long.
     */
    @SerializedName("locked_expire_time")
    private Long lockedExpireTime;

    @SerializedName("handle_end_time")
    private String handleEndTime;

    private String state;

    private User publisher;
    private User adviser;
    @SerializedName("suggestion")
    private String suggestion;

    @SerializedName("task_type")
    private String taskType;

    public void setAcceptExpireTime(Long acceptExpireTime) {
        this.acceptExpireTime = acceptExpireTime;
    }

    public void setAcceptTime(Long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAdviser(User adviser) {
        this.adviser = adviser;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDianping(Dianping dianping) {
        this.dianping = dianping;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setHandleEndTime(String handleEndTime) {
        this.handleEndTime = handleEndTime;
    }

    public void setHandleExpireTime(Long handleExpireTime) {
        this.handleExpireTime = handleExpireTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLockedExpireTime(Long lockedExpireTime) {
        this.lockedExpireTime = lockedExpireTime;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPublisher(User publisher) {
        this.publisher = publisher;
    }

    public void setRemarkTime(Long remarkTime) {
        this.remarkTime = remarkTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setVipTask(Boolean vipTask) {
        this.vipTask = vipTask;
    }

    public Long getId() {
        return id;
    }

    public Dianping getDianping() {
        return dianping;
    }

    public User getPublisher() {
        return publisher;
    }

    public User getAdviser() {
        return adviser;
    }

    public Float getPrice() {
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

    public Long getCreateTime() {
        return createTime;
    }

    public Long getAcceptTime() {
        return acceptTime;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public String getHandleEndTime() {
        return handleEndTime;
    }

    public Long getHandleExpireTime() {
        return handleExpireTime;
    }

    public Long getAcceptExpireTime() {
        return acceptExpireTime;
    }

    public Long getLockedExpireTime() {
        return lockedExpireTime;
    }

    public Long getRemarkTime() {
        return remarkTime;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /**
     * Only dianping is printed, and through Dianping.toString that shows just its pictures, so
     * this task's id, price and state never appear.
     */
    @Override
    public String toString() {
        return "DianpingTask{" +
                "dianping=" + dianping +
                '}';
    }
}
