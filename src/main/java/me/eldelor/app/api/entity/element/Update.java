/*
 * Gson-mapped description of an app update: version number and name, release notes, download link,
 * timestamps, size and several flags. Fields are public and also have plain setters and getters,
 * so callers may use either route with the same effect. Four fields accept two JSON keys each
 * through alternate names, letting one class read both payload shapes.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Update implements Serializable {


    /**
     * Has no annotation, so Gson binds it, and also id, md5, key, uid, type, ignore and size, to
     * JSON keys equal to their field names.
     */
    public Boolean forced;

    /**
     * Read from version_code or from code, and written back as version_code. If both keys appear
     * in one payload, the one met last in the JSON wins.
     */
    @SerializedName(alternate = "code", value="version_code")
    public Integer versionCode;

    /**
     * Bound to the key creat_time exactly as spelled. Renaming the field keeps this binding, while
     * editing the annotation string breaks it.
     */
    @SerializedName("creat_time")
    public Long creatTime;

    /**
     * Like versionCode, updateContent and updateUrl below, this accepts a long key or a short key
     * and serializes under the long one.
     */
    @SerializedName(alternate = "name", value="version_name")
    public String versionName;

    @SerializedName(alternate = "content", value="update_content")
    public String updateContent;

    @SerializedName(alternate = "url", value="update_url")
    public String updateUrl;

    @SerializedName("update_time")
    public Long updateTime;

    public String id;

    public String md5;

    public String key;

    public Integer uid;

    public String type;

    public Boolean ignore;

    public Long size;

    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public void setForced(Boolean forced) {
        this.forced = forced;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIgnore(Boolean ignore) {
        this.ignore = ignore;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Long getCreatTime() {
        return creatTime;
    }

    public String getType() {
        return type;
    }

    public Integer getUid() {
        return uid;
    }

    public Boolean getForced() {
        return forced;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public Boolean getIgnore() {
        return ignore;
    }

    public String getMd5() {
        return md5;
    }

    public Long getSize() {
        return size;
    }

    /**
     * Labelled UpdateInfo rather than with the class name. It leaves out md5 and size, so those
     * two values never show in logged output.
     */
    @Override
    public String toString() {
        return "UpdateInfo{" +
                "forced=" + forced +
                ", updateContent='" + updateContent + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                ", updateTime=" + updateTime +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", ignore=" + ignore +
                ", id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", creatTime=" + creatTime +
                ", type='" + type + '\'' +
                ", uid=" + uid +
                '}';
    }
}
