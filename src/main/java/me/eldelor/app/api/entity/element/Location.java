/*
 * A position with city code and name, read by Gson from snake_case keys and stored in Realm keyed
 * by uid.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A located position and its city; stored in Realm once per uid.
 */
public class Location extends RealmObject implements Serializable {

    /**
     * The primary key: storing a second Location with the same uid through an insert-or-update
     * call replaces the first, while a plain insert fails.
     */
    @PrimaryKey
    private Long uid;
    private Double latitude;
    private Double longitude;
    @SerializedName("city_code")
    private String cityCode;
    @SerializedName("city_name")
    private String cityName;
    /**
     * 0 for a located position; the locating service's error code otherwise.
     */
    @SerializedName("error_code")
    private Integer errorCode;

    public Location() {
    }

    /**
     * Arguments come in the order cityCode, latitude, longitude, errorCode, cityName, not the
     * field order; uid stays null, so set it with setUid before storing. Primitives are boxed,
     * e.g. 31.2 becomes a Double.
     */
    public Location(String cityCode, double latitude, double longitude, int errorCode, String cityName) {
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
        this.cityName = cityName;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
