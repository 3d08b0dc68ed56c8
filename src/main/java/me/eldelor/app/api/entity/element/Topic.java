/*
 * Gson-mapped topic record holding an id, title, content, image links, counts and flags.
 * Snake_case JSON keys are bound through @SerializedName, and every other field uses its own name
 * as the key. Equality and hashing rest on id alone, so topics with the same id collapse into one
 * entry in sets and maps, whatever their other fields hold. The four image getters build sized
 * variant links by appending a fixed suffix to imgUrl.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {

    protected String id;
    protected String title;
    protected String content;
    /**
     * Read from the JSON key img_url. It is the base from which getThumbnailUrl and the other
     * three variant getters derive their links.
     */
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("img_hd_url")
    private String imgHdUrl;
    /**
     * Starts at false, and count starts at 0, through the implicit no-arg constructor, so both
     * keep these values when the JSON lacks their keys.
     */
    private Boolean isSelected = false;
    private Integer count = 0;
    private Boolean isplat;
    private Boolean isrecommend;
    @SerializedName("rss_qty")
    private Integer rssQuantity;
    @SerializedName("publish_qty")
    private Integer publishQuantity;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgHdUrl(String imgHdUrl) {
        this.imgHdUrl = imgHdUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsplat(Boolean isplat) {
        this.isplat = isplat;
    }

    public void setIsrecommend(Boolean isrecommend) {
        this.isrecommend = isrecommend;
    }

    public void setPublishQuantity(Integer publishQuantity) {
        this.publishQuantity = publishQuantity;
    }

    public void setRssQuantity(Integer rssQuantity) {
        this.rssQuantity = rssQuantity;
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

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgHdUrl() {
        return imgHdUrl;
    }

    public Boolean getIsplat() {
        return isplat;
    }

    public Boolean getIsrecommend() {
        return isrecommend;
    }

    public Integer getRssQuantity() {
        return rssQuantity;
    }

    public Integer getPublishQuantity() {
        return publishQuantity;
    }

    /**
     * id must be set on this object, because a null id here throws NullPointerException. The
     * getClass comparison keeps a subclass instance from ever matching a Topic.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Topic topic = (Topic) o;

        return id.equals(topic.id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing only id, so id must not change while the topic
        // sits in a hash-based collection.
        return id.hashCode();
    }

    /**
     * Plain concatenation, e.g. imgUrl "a/b" gives "a/b_150x150.webp". Set imgUrl first, since a
     * null one is concatenated as the text null.
     */
    public String getThumbnailUrl() {
        return imgUrl + "_150x150.webp";
    }

    public String getSmallImgUrl() {
        return imgUrl + "_400x400.webp";
    }

    public String getMiddleImgUrl() {
        return imgUrl + "_1000x600.webp";
    }

    /**
     * Derived from imgUrl with an _hd suffix. The separate imgHdUrl field is not consulted here.
     */
    public String getHdImgUrl() {
        return imgUrl + "_hd.webp";
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Shows only id and title, so images, counts and flags never appear in logged output.
     */
    @Override
    public String toString() {
        return "Topic{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

}
