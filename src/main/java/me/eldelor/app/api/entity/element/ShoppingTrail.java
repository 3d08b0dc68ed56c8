/*
 * ShoppingTrail is a flat record of one shopping diary entry. It holds an image, the author's
 * avatar and nickname, and counts of images, purchases and shares, mapped by Gson from snake_case
 * keys.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 逛街日记
 */
public class ShoppingTrail implements Serializable {
    /**
     * id, img and avatar have no annotation, so each is read from a key of the same name.
     */
    public String id;
    public String img;
    /**
     * imgQty, shopQty, shareQty and imgDate are primitives, so a missing key leaves 0, and callers
     * cannot tell an absent value from a real zero.
     */
    @SerializedName("img_qty")
    public int imgQty;// 总的图片数量
    public String avatar;
    @SerializedName("img_date")
    public long imgDate;// 图片时间
    @SerializedName("shop_qty")
    public int shopQty;// 购物数量
    @SerializedName("share_qty")
    public int shareQty;
    /**
     * nickName is read from nick_name here, unlike Shard, whose nickName is read from the key
     * nickName.
     */
    @SerializedName("nick_name")
    public String nickName;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgDate(long imgDate) {
        this.imgDate = imgDate;
    }

    public void setImgQty(int imgQty) {
        this.imgQty = imgQty;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShareQty(int shareQty) {
        this.shareQty = shareQty;
    }

    public void setShopQty(int shopQty) {
        this.shopQty = shopQty;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public long getImgDate() {
        return imgDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getImgQty() {
        return imgQty;
    }

    public int getShopQty() {
        return shopQty;
    }

    public int getShareQty() {
        return shareQty;
    }
}
