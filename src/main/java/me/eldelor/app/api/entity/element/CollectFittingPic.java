/*
 * Groups fitting pictures under one month key, decoded by Gson, with dateMonth in yyyy-MM form and
 * pictures holding the entries listed for it.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollectFittingPic implements Serializable {

    /**
     * date_month:yyyy-MM
     */
    @SerializedName("date_month")
    public String dateMonth;

    /**
     * 返回的照片对象
     */
    public List<FittingPicture> pictures;

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setPictures(List<FittingPicture> pictures) {
        this.pictures = pictures;
    }

    public String getDateMonth() {
        return dateMonth;
    }

    public List<FittingPicture> getPictures() {
        return pictures;

    }

    @Override
    public String toString() {
        // Shows only the picture list, so two groups for different months with equal lists print
        // the same string.
        return "CollectFittingPic{" +
                "pictures=" + pictures +
                '}';
    }
}
