/*
 * Shard is one shared post as delivered in JSON. It bundles its author, topic, location, pictures,
 * tags and counters with the viewer's own like, favorite and diffuse flags, and it sits inside
 * Status as that entry's content. Gson fills both public and private fields by reflection: tagged
 * fields read snake_case keys, and untagged ones such as nickName or islike read keys spelled
 * exactly like the field. One field, isShowAttent, exists only on the client; it is transient, so
 * it never comes from JSON and is not carried through Java serialization.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Shard implements Serializable {

    @SerializedName("task_id")
    private Integer taskId;
    @SerializedName("shard_date")
    private Long shardDate;
    /**
     * The counters are read from *_qty keys, except likeQty, which reads like_quantity; an absent
     * counter stays null.
     */
    @SerializedName("read_qty")
    public Integer readQty;
    @SerializedName("like_quantity")
    public Integer likeQty;
    @SerializedName("diffuse_qty")
    public Integer diffuseQty;
    @SerializedName("favorite_qty")
    public Integer favoriteQty;
    @SerializedName("favorite_date")
    public Long favoriteDate;

    /**
     * commentQty is a String, not an Integer like the other counters, so any arithmetic on it
     * needs parsing first.
     */
    @SerializedName("comment_qty")
    public String commentQty;

    /**
     * dianping is filled from the key dinpping_info_vo, spelled exactly that way; changing the
     * annotation value breaks the mapping.
     */
    @SerializedName("dinpping_info_vo")
    private Dianping dianping;

    /**
     * isFavorite and isDiffuse read the all-lowercase keys isfavorite and isdiffuse, while islike
     * has no annotation and reads the key islike.
     */
    @SerializedName("isfavorite")
    private Boolean isFavorite;
    @SerializedName("isdiffuse")
    private Boolean isDiffuse;
    private Boolean islike;
    private String nickName;
    @SerializedName("picture_size")
    private Integer pictureSize;

    private String id;

    private String type;
    private User user;
    private Topic topic;

    private String scope;
    private String content;
    private Location location;
    /**
     * tags is public and also has a setter; the setter stores the passed list itself, so later
     * changes to that list show through this Shard.
     */
    public List<String> tags;

    private List<FittingPicture> pictures;

    public void setCommentQty(String commentQty) {
        this.commentQty = commentQty;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDianping(Dianping dianping) {
        this.dianping = dianping;
    }

    public void setDiffuseQty(Integer diffuseQty) {
        this.diffuseQty = diffuseQty;
    }

    public void setFavoriteDate(Long favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public void setFavoriteQty(Integer favoriteQty) {
        this.favoriteQty = favoriteQty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDiffuse(Boolean isDiffuse) {
        this.isDiffuse = isDiffuse;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIslike(Boolean islike) {
        this.islike = islike;
    }

    public void setLikeQty(Integer likeQty) {
        this.likeQty = likeQty;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPictureSize(Integer pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setPictures(List<FittingPicture> pictures) {
        this.pictures = pictures;
    }

    public void setReadQty(Integer readQty) {
        this.readQty = readQty;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setShardDate(Long shardDate) {
        this.shardDate = shardDate;
    }

    /**
     * Sets only the local display flag; it does not touch any serialized field.
     */
    public void setShowAttent(boolean isShowAttent) {
        this.isShowAttent = isShowAttent;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public String getScope() {
        return scope;
    }

    public String getContent() {
        return content;
    }

    public Integer getPictureSize() {
        return pictureSize;
    }

    public Location getLocation() {
        return location;
    }

    public Long getShardDate() {
        return shardDate;
    }

    public Integer getReadQty() {
        return readQty;
    }

    public Integer getLikeQty() {
        return likeQty;
    }

    public Integer getDiffuseQty() {
        return diffuseQty;
    }

    public Integer getFavoriteQty() {
        return favoriteQty;
    }

    public String getCommentQty() {
        return commentQty;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Dianping getDianping() {
        return dianping;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsDiffuse() {
        return isDiffuse;
    }

    public Boolean getIslike() {
        return islike;
    }

    public Long getFavoriteDate() {
        return favoriteDate;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<FittingPicture> getPictures() {
        return pictures;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * 是否显示关注按钮，仅本地使用，不参与序列化
     */
    private transient boolean isShowAttent = false;

    /**
     * Returns false until setShowAttent(true) is called; after Java deserialization, the transient
     * field is back at false.
     */
    public boolean isShowAttent() {
        return isShowAttent;
    }

    /**
     * Prints only id, user and nickName, with the user shown through User's own toString, so the
     * output depends on that class.
     */
    @Override
    public String toString() {
        return "Shard{" +
                "id='" + id + '\'' +
                ", user=" + user +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
