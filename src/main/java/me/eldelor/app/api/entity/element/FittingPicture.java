/*
 * Describes one image with its goods, shop, counters and favourite data, decoded by Gson. Two
 * transient fields, selected and mode, hold client-side state that both Gson and Java
 * serialization skip. The URL getters build image variants by appending fixed suffixes or query
 * strings to imgUrl, so every variant depends on imgUrl being set. Equality and hashing use id
 * alone, so hash-based collections treat two instances with the same id as one item, even when
 * their selection or counts differ.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FittingPicture implements Serializable {

    /**
     * Gson reads either "id" or "sid" into this field but always writes "id". If both keys appear,
     * the one later in the JSON overwrites the earlier.
     */
    @SerializedName(alternate = "sid", value = "id")
    private String id;
    @SerializedName("pic_id")
    private String picId;
    @SerializedName("goods_id")
    private Long goodsId;
    @SerializedName("shop_id")
    private Long shopId;
    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("goods_title")
    public String goodsTitle;
    /**
     * Either "img_url" or "image_url" fills imgUrl on input, and output always uses "img_url".
     */
    @SerializedName(alternate = "image_url", value = "img_url")
    private String imgUrl;
    @SerializedName("like_quantity")
    public Long likeQuantity;
    @SerializedName("collect_quantity")
    public Long collectQuantity;

    @SerializedName("comment_quantity")
    public Long commentQuantity;
    public Boolean isfavorite;

    @SerializedName("favorite_date")
    public Long favoriteDate;

    @SerializedName("follow_qty")
    public Long followQty;

    @SerializedName("album_id")
    public Long albumId;

    @SerializedName("img_desc")
    public String imgDesc;

    @SerializedName("image_position")
    public String imagePosition;

    @SerializedName("create_date")
    public Long createDate;

    /**
     * type is a primitive int, so a missing key leaves 0 rather than null, unlike the boxed
     * counters above it.
     */
    public int type;

    /**
     * Gson parses through the implicit no-argument constructor, so this initializer runs and
     * isdraft stays false, not null, when the key is absent.
     */
    private Boolean isdraft = false;

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setCollectQuantity(Long collectQuantity) {
        this.collectQuantity = collectQuantity;
    }

    public void setCommentQuantity(Long commentQuantity) {
        this.commentQuantity = commentQuantity;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * date is declared near the end of the class, and its JSON key is "date" because it has no
     * annotation.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setFavoriteDate(Long favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public void setFollowQty(Long followQty) {
        this.followQty = followQty;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsdraft(Boolean isdraft) {
        this.isdraft = isdraft;
    }

    public void setIsfavorite(Boolean isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setLikeQuantity(Long likeQuantity) {
        this.likeQuantity = likeQuantity;
    }

    /**
     * mode and selected are transient, so values set through these setters are lost after a round
     * trip through either serialization.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPicId() {
        return picId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Long getLikeQuantity() {
        return likeQuantity;
    }

    public Long getCollectQuantity() {
        return collectQuantity;
    }

    public Boolean getIsfavorite() {
        return isfavorite;
    }
    public Long getFavoriteDate() {
        return favoriteDate;
    }

    public Long getFollowQty() {
        return followQty;
    }

    public Long getCommentQuantity() {
        return commentQuantity;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Boolean getIsdraft() {
        return isdraft;
    }

    public String getDate() {
        return date;
    }

    /**
     * For imgUrl "a.jpg" this returns "a.jpg_150x150.webp". A null imgUrl gives
     * "null_150x150.webp", because string concatenation prints null as text.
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

    public String getHdImgUrl() {
        return imgUrl + "_hd.webp";
    }

    /**
     * This appends a query string that asks for a fill-mode resize to 200 wide by 267 high, rather
     * than adding a file suffix as the getters above do.
     */
    public String getImageScale() {
        return imgUrl + "?x-oss-process=image/resize,m_fill,h_267,w_200";
    }

    /**
     * This asks through the query string for a crop to a height of 960.
     */
    public String getHugeImage() {
        return imgUrl + "?x-oss-process=image/crop,h_960";
    }

    public boolean isSelected() {
        return selected;
    }

    public int getMode() {
        return mode;
    }

    /**
     * transient keeps selected and mode out of Gson output and Java serialization. After Java
     * deserialization they come back as false and 0, the same values as these initializers.
     */
    private transient boolean selected = false;

    private transient int mode = 0;

    private String date;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a FittingPicture with the
        // same id, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        FittingPicture that = (FittingPicture) o;

        // Only id counts, so two pictures with id "7" are equal even if their imgUrl, counters or
        // selected differ.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * With no id, this returns 0, matching equals, which treats all id-less instances as equal.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Only the id, picture, goods, URL, collect-count and selection fields are printed; shop,
        // titles and dates are left out.
        return "FittingPicture{" +
                "id='" + id + '\'' +
                ", picId='" + picId + '\'' +
                ", goodsId=" + goodsId +
                ", imgUrl=" + imgUrl +
                ", collectQuantity=" + collectQuantity +
                ", selected=" + selected +
                '}';
    }
}
