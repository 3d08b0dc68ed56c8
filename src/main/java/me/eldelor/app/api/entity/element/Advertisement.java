/*
 * Holds one advertisement entry decoded by Gson: display text, an image address, a web page
 * address, an action string, a start and end time, a display flag and a creation time. Only the
 * multi-word fields carry @SerializedName. The rest bind to keys equal to their names under Gson's
 * default naming. The accessors store and return values unchanged, and toString concatenates every
 * field.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertisement implements Serializable {

    public String id;
    public String title;
    public String description;
    @SerializedName("picture_url")
    public String pictureUrl;
    public String state;
    @SerializedName("h5_url")
    public String h5Url;
    public String action;
    /**
     * startTime and endTime are raw Long values. This class never checks that the current time
     * lies between them or that the end follows the start, so any such filtering must happen in
     * calling code.
     */
    @SerializedName("start_time")
    public Long startTime;
    @SerializedName("end_time")
    public Long endTime;
    /**
     * isdisplay is a boxed Boolean, so an absent key gives null.
     * Boolean.TRUE.equals(getIsdisplay()) reads that null as false without throwing.
     */
    public Boolean isdisplay;
    @SerializedName("create_date")
    public Long createDate;

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdisplay(Boolean isdisplay) {
        this.isdisplay = isdisplay;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getState() {
        return state;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getAction() {
        return action;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Boolean getIsdisplay() {
        return isdisplay;
    }

    public Long getCreateDate() {
        return createDate;
    }

    @Override
    public String toString() {
        return "Advertisement{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", state='" + state + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", action='" + action + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", isdisplay=" + isdisplay +
                ", createDate=" + createDate +
                '}';
    }
}
