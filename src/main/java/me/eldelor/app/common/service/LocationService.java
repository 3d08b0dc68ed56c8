/*
 * Stores and reads one Location row per user in Realm. Rows are keyed by the logged-in user's uid
 * from UserService, or by the NO_LOGIN uid 666 when nobody is logged in. putLocationInfo opens and
 * closes its own default Realm. getLocationInfo queries the caller's Realm, so the managed
 * Location it returns is usable only while that Realm stays open, and it is null if no row exists.
 */
package me.eldelor.app.common.service;

import io.realm.Realm;

import me.eldelor.app.api.entity.element.Location;
import me.eldelor.app.api.entity.element.User;

/**
 * 前端定位服务
 */
public class LocationService {

    private static LocationService instance;

    /**
     * 用户未登录状态下,默认的uid
     */
    private static final long NO_LOGIN = 666;

    private LocationService() {
    }

    /**
     * Creates the single instance lazily, checking again inside the class lock so two threads
     * cannot both create one.
     */
    public static LocationService getInstance() {
        if (instance == null) {
            synchronized (LocationService.class) {
                if (instance == null) {
                    instance = new LocationService();
                }
            }
        }
        return instance;
    }

    /**
     * 设置location的信息
     *
     * @param cityCode  城市code
     * @param cityName  城市名
     * @param latitude  纬度坐标
     * @param longitude 经度坐标
     */
    public void putLocationInfo(String cityCode, String cityName, double latitude, double longitude) {
        User user;
        Realm realm = Realm.getDefaultInstance();
        user = UserService.getInstance().getUserInfo(realm);
        Location location = new Location();
        realm.beginTransaction();
        if (user != null) {
            // Existing rows for this uid are deleted before the new one is copied in, so each uid
            // keeps one location; for example, a guest update removes every row with uid 666.
            realm.where(Location.class).equalTo("uid", user.getUid()).findAll().deleteAllFromRealm();
            location.setUid(user.getUid());
        } else {
            realm.where(Location.class).equalTo("uid", NO_LOGIN).findAll().deleteAllFromRealm();
            location.setUid(NO_LOGIN);
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCityCode(cityCode);
        location.setCityName(cityName);
        realm.copyToRealmOrUpdate(location);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 获得用户的位置信息
     */
    public Location getLocationInfo(Realm realm) {
        Location location;
        User user = UserService.getInstance().getUserInfo(realm);
        if (user != null) {
            location = realm.where(Location.class).equalTo("uid", user.getUid()).findFirst();
        } else {
            location = realm.where(Location.class).equalTo("uid", NO_LOGIN).findFirst();
        }
        return location;
    }

}
