/*
 * Carries one city as a code/name pair that Gson reads from the keys city_code and city_name; the
 * code is stored in the field cittCode.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenCity implements Serializable {
    @SerializedName("city_code")
    public String cittCode;

    @SerializedName("city_name")
    public String cityName;

    public void setCittCode(String cittCode) {
        this.cittCode = cittCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCittCode() {
        return cittCode;
    }

    public String getCityName() {
        return cityName;
    }
}
