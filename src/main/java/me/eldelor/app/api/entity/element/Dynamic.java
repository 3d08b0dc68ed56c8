/*
 * Holds one content item decoded by Gson. It carries author fields (uid, userName, avatar), text
 * and link fields, counters, a Topic, FittingPicture and Goods lists, and a string-to-string map
 * read from at_uids_map. Every field is public and also has a getter and setter, so code may use
 * either form; both reach the same field. No member computes, validates or links values to each
 * other.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Dynamic implements Serializable{
    public String id;
    public String avatar;

    /**
     * Counts such as pictureSize and goodsSize are separate JSON values, not taken from
     * pictures.size() or goodslist.size(). Nothing here keeps them in step, so a count of 3 can
     * sit beside a list of 2.
     */
    @SerializedName("picture_size")
    public Long pictureSize;

    @SerializedName("goods_size")
    public Long goodsSize;

    @SerializedName("like_quantity")
    public Long likeQuantity;

    @SerializedName("share_quantity")
    public Long shareQuantity;

    @SerializedName("create_time")
    public Long createTime;

    /**
     * islike stays null when the key is absent, so using getIslike() directly in an if statement
     * unboxes null and throws NullPointerException.
     */
    public Boolean islike;

    public Long uid;

    /**
     * This accessor sits between field declarations. Gson maps fields by name regardless of where
     * they are declared, so its position has no effect.
     */
    public Long getUid() {
        return uid;
    }

    @SerializedName("comment_quantity")
    public Long commentQuantity;

    public Topic topic;

    @SerializedName("content_type")
    public String contentType;

    public String text;

    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("link_text")
    public String linkText;

    @SerializedName("user_name")
    public String userName;

    /**
     * Declared as HashMap rather than Map, so Gson builds a HashMap from the JSON object. A value
     * that is a nested object or array rather than a primitive makes parsing fail.
     */
    @SerializedName("at_uids_map")
    public HashMap<String,String> atUidsMap;

    public List<FittingPicture> pictures;

    /**
     * There is no annotation, so the JSON key must be exactly "goodslist".
     */
    public List<Goods> goodslist;

    public String stripChartPath;

    public void setAtUidsMap(HashMap<String, String> atUidsMap) {
        this.atUidsMap = atUidsMap;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentQuantity(Long commentQuantity) {
        this.commentQuantity = commentQuantity;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGoodsSize(Long goodsSize) {
        this.goodsSize = goodsSize;
    }

    public void setGoodslist(List<Goods> goodslist) {
        this.goodslist = goodslist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIslike(Boolean islike) {
        this.islike = islike;
    }

    public void setLikeQuantity(Long likeQuantity) {
        this.likeQuantity = likeQuantity;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPictureSize(Long pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setPictures(List<FittingPicture> pictures) {
        this.pictures = pictures;
    }

    public void setShareQuantity(Long shareQuantity) {
        this.shareQuantity = shareQuantity;
    }

    public void setStripChartPath(String stripChartPath) {
        this.stripChartPath = stripChartPath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContentType() {
        return contentType;
    }

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public Long getPictureSize() {
        return pictureSize;
    }

    public Long getGoodsSize() {
        return goodsSize;
    }

    public Long getLikeQuantity() {
        return likeQuantity;
    }

    public Long getShareQuantity() {
        return shareQuantity;
    }

    public Long getCommentQuantity() {
        return commentQuantity;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Boolean getIslike() {
        return islike;
    }

    public Topic getTopic() {
        return topic;
    }

    public List<FittingPicture> getPictures() {
        return pictures;
    }

    public List<Goods> getGoodslist() {
        return goodslist;
    }

    public String getStripChartPath() {
        return stripChartPath;
    }

    public HashMap<String, String> getAtUidsMap() {
        return atUidsMap;
    }
    /**
     * Only goodslist is printed; the text, counters and ids are left out.
     */
    @Override
    public String toString() {
        return "Dynamic{" +
                "goodslist=" + goodslist +
                '}';
    }
}
