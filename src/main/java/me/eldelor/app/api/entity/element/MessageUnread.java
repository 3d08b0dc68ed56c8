/*
 * Gson reads the keys anounce and remind as spelled; a missing count stays null.
 */
package me.eldelor.app.api.entity.element;

import java.io.Serializable;

/**
 * Unread counts of announcements and notices.
 */
public class MessageUnread implements Serializable {

    private Integer anounce;
    private Integer remind;

    public Integer getAnounce() {
        return anounce;
    }

    public Integer getRemind() {
        return remind;
    }
}
