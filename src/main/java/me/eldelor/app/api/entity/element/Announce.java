package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An announcement; url, when set, is opened on a tap.
 */
public class Announce implements Serializable {

    private String content;
    @SerializedName("create_time")
    private Long createTime;
    private String url;

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
