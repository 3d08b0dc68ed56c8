/*
 * One comment as Gson reads it: author, text, date and mention map, with snake_case keys mapped by
 * @SerializedName.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A comment on a post; atUidsMap maps each @-mentioned nickname to its uid.
 */
public class Comments implements Serializable {

    private User user;
    private String content;
    /**
     * Boxed Long, so null when the key is absent.
     */
    @SerializedName("comment_date")
    private Long commentDate;
    @SerializedName("at_uids_map")
    public HashMap<String, String> atUidsMap;

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public Long getCommentDate() {
        return commentDate;
    }

    /**
     * Replaces the map reference; the field itself is also public.
     */
    public void setAtUidsMap(HashMap<String, String> atUidsMap) {
        this.atUidsMap = atUidsMap;
    }
}
