/*
 * Special stores one record read from JSON: a title, description, picture and H5 link, a state,
 * index placement and a target list. The four image helpers derive variant image URLs by appending
 * a fixed size suffix to pictureUrl.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Special implements Serializable {

    private String id;
    private String title;
    private String description;

    /**
     * pictureUrl is the base for every derived image URL below; each helper appends to it exactly
     * as it is stored.
     */
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("h5_url")
    private String h5Url;

    public String state;
    public Boolean isindex;
    /**
     * index_position has no annotation, so Gson reads the JSON key index_position as written, and
     * its getter and setter keep the underscore.
     */
    public Integer index_position;
    public List<String> targets;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex_position(Integer index_position) {
        this.index_position = index_position;
    }

    public void setIsindex(Boolean isindex) {
        this.isindex = isindex;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTargets(List<String> targets) {
        this.targets = targets;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public Boolean getIsindex() {
        return isindex;
    }

    public Integer getIndex_position() {
        return index_position;
    }

    public List<String> getTargets() {
        return targets;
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

    public String getH5Url() {
        return h5Url;
    }

    /**
     * Appends a suffix to pictureUrl without checking it: for pictureUrl a/b.jpg this returns
     * a/b.jpg_150x150.webp, and a null pictureUrl yields the literal text null_150x150.webp. The
     * three methods below follow the same rule, each with its own suffix.
     */
    public String getThumbnailUrl() {
        return pictureUrl + "_150x150.webp";
    }

    public String getSmallImgUrl() {
        return pictureUrl + "_400x400.webp";
    }

    public String getMiddleImgUrl() {
        return pictureUrl + "_1000x600.webp";
    }

    public String getHdImgUrl() {
        return pictureUrl + "_hd.webp";
    }
}
