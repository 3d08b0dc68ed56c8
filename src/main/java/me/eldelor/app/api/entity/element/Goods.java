/*
 * A goods item as Gson reads it from an answer, with a nested Brand and its pictures as
 * FittingPicture entries. Boxed numbers stay null when the answer lacks them.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item of a shop, with its pictures.
 */
public class Goods implements Serializable {

    private Long id;
    public String title;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    @SerializedName("small_img_url")
    private String smallImgUrl;
    private Double price;
    @SerializedName("favorite_qty")
    private Integer favoriteQty;
    @SerializedName("fitting_qty")
    private Integer fittingQty;
    @SerializedName("shop_id")
    private Long shopId;
    private Brand brand;
    @SerializedName("goods_images")
    private List<FittingPicture> goodsImages;
    /**
     * Read from a key named isSelected if the answer has one, otherwise false; setIsSelected
     * changes it locally.
     */
    private boolean isSelected;

    public Goods() {
    }

    /**
     * Builds an item that carries only its id, e.g. new Goods(12L) leaves title, price and
     * pictures null.
     */
    public Goods(Long id) {
        this.id = id;
    }

    /**
     * Only the brand's name is read.
     */
    public static class Brand implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    /**
     * price is a Double and may be null; unboxing it without a check throws NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public Integer getFavoriteQty() {
        return favoriteQty;
    }

    public Integer getFittingQty() {
        return fittingQty;
    }

    public Long getShopId() {
        return shopId;
    }

    public Brand getBrand() {
        return brand;
    }

    public List<FittingPicture> getGoodsImages() {
        return goodsImages;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
