/*
 * Pairs a Shop and a uid with a list of FittingPicture items, a picture count and several
 * timestamps, all decoded by Gson from snake_case keys. fitting_date, fitting_date_msec and
 * fitting_date_str are stored as independent fields. Nothing here converts between them, so each
 * holds only what the JSON supplied, and setting one leaves the others unchanged.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * equals and hashCode are not overridden, so two Footprints with the same id stay distinct in sets
 * and maps, unlike FittingPicture.
 */
public class Footprint implements Serializable {

    private String id;
    private Long uid;
    private Shop shop;

    @SerializedName("fitting_date_msec")
    private Long fittingDateMsec;

    @SerializedName("fitting_date_str")
    private String fittingDateStr;

    /**
     * pictureSize is a separate JSON value, not derived from pictures.size(), so the two can
     * disagree.
     */
    @SerializedName("picture_size")
    private Integer pictureSize;

    @SerializedName("fitting_date")
    private Long fittingDate;

    @SerializedName("create_date")
    private Long createDate;

    @SerializedName("last_update_date")
    private Long lastUpdateDate;
    /**
     * getPictures returns this same list object rather than a copy, so a caller's changes to it
     * are visible through the field and later calls.
     */
    public List<FittingPicture> pictures;

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setFittingDate(Long fittingDate) {
        this.fittingDate = fittingDate;
    }

    public void setFittingDateMsec(Long fittingDateMsec) {
        this.fittingDateMsec = fittingDateMsec;
    }

    public void setFittingDateStr(String fittingDateStr) {
        this.fittingDateStr = fittingDateStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateDate(Long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setPictureSize(Integer pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setPictures(List<FittingPicture> pictures) {
        this.pictures = pictures;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public Long getUid() {
        return uid;
    }

    public Shop getShop() {
        return shop;
    }

    public Long getFittingDateMsec() {
        return fittingDateMsec;
    }

    public String getFittingDateStr() {
        return fittingDateStr;
    }

    public Long getFittingDate() {
        return fittingDate;
    }

    public Integer getPictureSize() {
        return pictureSize;
    }

    public List<FittingPicture> getPictures() {
        return pictures;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Long getLastUpdateDate() {
        return lastUpdateDate;
    }
}
