/*
 * Stature holds body measurements as a Realm database object that Gson can also fill from JSON and
 * that is Serializable. Every public getter and setter goes through a realmGet$ or realmSet$
 * method. On a plain unmanaged instance those methods just touch the fields, while a Realm-managed
 * proxy overrides them to read and write the stored row. The constructor wires a proxy into its
 * Realm context when it is created. Code should therefore use the accessors rather than the public
 * fields, which a managed object does not keep current.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StatureRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 身体数据
 */
public class Stature extends RealmObject implements Serializable, StatureRealmProxyInterface {
    /**
     * Runs for every instance, but only Realm proxy subclasses take the branch and get their
     * object context injected; a plain new Stature() skips it.
     */
    public Stature() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * id is the primary key, so no two stored Stature objects can share one id; it is also indexed
     * for lookups.
     */
    @PrimaryKey
    @Index
    private String id;

    @SerializedName("body_height")
    public Integer bodyHeight;

    @SerializedName("body_weight")
    public Integer bodyWeight;

    // 胸围
    public Integer chestline;

    // 腰围
    public Integer waistline;

    // 臀围
    public Integer hipline;

    // 肩宽
    @SerializedName("shoulder_width")
    public Integer shoulderWidth;

    /**
     * On a managed instance, this write goes through the overridden realmSet$ and must run inside
     * a Realm write transaction.
     */
    public void setBodyHeight(Integer bodyHeight) {
        realmSet$bodyHeight(bodyHeight);
    }

    public void setBodyWeight(Integer bodyWeight) {
        realmSet$bodyWeight(bodyWeight);
    }

    public void setChestline(Integer chestline) {
        realmSet$chestline(chestline);
    }

    public void setHipline(Integer hipline) {
        realmSet$hipline(hipline);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setShoulderWidth(Integer shoulderWidth) {
        realmSet$shoulderWidth(shoulderWidth);
    }

    public void setWaistline(Integer waistline) {
        realmSet$waistline(waistline);
    }

    public String getId() {
        return realmGet$id();
    }

    public Integer getBodyHeight() {
        return realmGet$bodyHeight();
    }

    public Integer getBodyWeight() {
        return realmGet$bodyWeight();
    }

    public Integer getChestline() {
        return realmGet$chestline();
    }

    public Integer getWaistline() {
        return realmGet$waistline();
    }

    public Integer getHipline() {
        return realmGet$hipline();
    }

    public Integer getShoulderWidth() {
        return realmGet$shoulderWidth();
    }

    /**
     * These realmGet$ and realmSet$ bodies serve unmanaged instances, which simply read and write
     * the fields directly.
     */
    @Override
    public Integer realmGet$bodyHeight() {
        return bodyHeight;
    }

    @Override
    public Integer realmGet$bodyWeight() {
        return bodyWeight;
    }

    @Override
    public Integer realmGet$chestline() {
        return chestline;
    }

    @Override
    public Integer realmGet$hipline() {
        return hipline;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$shoulderWidth() {
        return shoulderWidth;
    }

    @Override
    public Integer realmGet$waistline() {
        return waistline;
    }

    @Override
    public void realmSet$bodyHeight(Integer bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    @Override
    public void realmSet$bodyWeight(Integer bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    @Override
    public void realmSet$chestline(Integer chestline) {
        this.chestline = chestline;
    }

    @Override
    public void realmSet$hipline(Integer hipline) {
        this.hipline = hipline;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$shoulderWidth(Integer shoulderWidth) {
        this.shoulderWidth = shoulderWidth;
    }

    @Override
    public void realmSet$waistline(Integer waistline) {
        this.waistline = waistline;
    }
}
