/*
 * A shop as Gson reads it, with snake_case keys mapped onto fields, its address as a nested
 * ShopAddress and its position as a Location.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop, its address and where it is.
 */
public class Shop implements Serializable {

    private Long id;
    private String name;
    private String logo;
    private String photo;
    @SerializedName("telephone")
    private String telePhone;
    @SerializedName("shop_hours")
    private String shopHours;
    @SerializedName("follow_num")
    private Integer followNum;
    @SerializedName("fitting_qty")
    private Integer fittingQty;
    /**
     * A primitive boolean, so it is false when the key isfavorite is absent; read it through
     * isFavorite().
     */
    @SerializedName("isfavorite")
    private boolean isFavorite;
    @SerializedName("shop_address")
    private ShopAddress shopAddress;
    /**
     * Read from the answer's own key location; as a Location it also has uid and error code
     * fields, which stay unset unless the answer has them.
     */
    private Location location;

    /**
     * Only the detail line of the address is read.
     */
    public static class ShopAddress implements Serializable {

        private String detail;

        public String getDetail() {
            return detail;
        }
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public String getShopHours() {
        return shopHours;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public Integer getFittingQty() {
        return fittingQty;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public ShopAddress getShopAddress() {
        return shopAddress;
    }

    public Location getLocation() {
        return location;
    }
}
