/*
 * Notice is a plain data holder that Gson fills from one JSON notification record, and it can be
 * passed between components through Java serialization. Fields tagged @SerializedName are read
 * from snake_case keys such as receiver_del or create_time. The untagged fields (id, action,
 * target, receiver, sender, content, url) are read from keys spelled exactly like the field. Every
 * field is a wrapper type or a String, so a key missing from the JSON leaves null, and the getters
 * return that null unchanged.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Serializable {

    public String id;
    @SerializedName("target_type")
    public String targetType;
    public String action;
    public String target;
    /**
     * receiver and sender are Integer ids, while the notice's own id is a String.
     */
    public Integer receiver;
    @SerializedName("receiver_del")
    public Boolean receiverDel;

    public Integer sender;
    @SerializedName("sender_del")
    public Boolean senderDel;
    @SerializedName("notify_type")
    public String notifyType;
    /**
     * isRead is a Boolean rather than a boolean, so code testing getIsRead() must treat null as a
     * third state and not unbox it directly.
     */
    @SerializedName("is_read")
    public Boolean isRead;
    public String content;
    @SerializedName("content_type")
    public Integer contentType;
    /**
     * createTime is a Long, so callers must null-check it before unboxing: an absent create_time
     * makes getCreateTime() return null, and auto-unboxing that null throws NullPointerException.
     */
    @SerializedName("create_time")
    public Long createTime;
    public String url;

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setReceiver(Integer receiver) {
        this.receiver = receiver;
    }

    public void setReceiverDel(Boolean receiverDel) {
        this.receiverDel = receiverDel;
    }

    public void setSender(Integer sender) {
        this.sender = sender;
    }

    public void setSenderDel(Boolean senderDel) {
        this.senderDel = senderDel;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getAction() {
        return action;
    }

    public String getTarget() {
        return target;
    }

    public Integer getReceiver() {
        return receiver;
    }

    public Boolean getReceiverDel() {
        return receiverDel;
    }

    public Integer getSender() {
        return sender;
    }

    public Boolean getSenderDel() {
        return senderDel;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public String getContent() {
        return content;
    }

    public Integer getContentType() {
        return contentType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds a debug string of every field except url; String fields are shown in single quotes,
     * and null values print as null.
     */
    @Override
    public String toString() {
        return "Notice{" +
                "id='" + id + '\'' +
                ", targetType='" + targetType + '\'' +
                ", action='" + action + '\'' +
                ", target='" + target + '\'' +
                ", receiver=" + receiver +
                ", receiverDel=" + receiverDel +
                ", sender=" + sender +
                ", senderDel=" + senderDel +
                ", notifyType='" + notifyType + '\'' +
                ", isRead=" + isRead +
                ", content='" + content + '\'' +
                ", contentType=" + contentType +
                ", createTime=" + createTime +
                '}';
    }
}
