// A plain stand-in for the push SDK's MiPushMessage: one pushed message, carried in an intent extra.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Unlike the SDK's MiPushMessage, this stub holds only these eight fields, with no extra map,
 * notify id or message type.
 */
public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The intent extra that carries a MiPushMessage. */
    public static final String KEY_MESSAGE = "key_message";

    private String messageId;
    private String title;
    private String description;
    private String content;
    private String topic;
    private String alias;
    private int passThrough;
    private boolean notified;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** 1 for a pass-through message, 0 for a notification message. */
    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
