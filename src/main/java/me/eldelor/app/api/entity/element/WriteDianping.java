/*
 * Persists a user's written review for a task as a Realm model: its content, a Float rating, a
 * goods id and three string lists. Each public getter and setter goes through the matching
 * realmGet$ or realmSet$ method. On a plain instance those methods read and write the private
 * fields directly. A Realm proxy subclass can override them to read and write the stored row
 * instead. The constructor attaches the Realm context first when the instance is such a proxy.
 */
package me.eldelor.app.api.entity.element;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.WriteDianpingRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class WriteDianping extends RealmObject implements Serializable, WriteDianpingRealmProxyInterface {
    /**
     * The id is both the primary key and indexed, so each stored review has a distinct id.
     */
    @Index
    @PrimaryKey
    private String id;
    private String taskId;
    /**
     * The three lists hold RealmString objects rather than plain strings; each stays null until
     * its setter is called.
     */
    private RealmList<RealmString> matchTypeRealmList;
    private RealmList<RealmString> fashionTypeRealmList;
    private RealmList<RealmString> styleInfo;
    // 点评内容
    private String content;
    // 点评评分
    private Float rating;
    // 点评商品Id
    private String goodsId;

    /**
     * The setters call realmSet$ instead of assigning the field, so that a proxy's override
     * receives the write; a direct assignment would bypass it.
     */
    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setFashionTypeRealmList(RealmList<RealmString> fashionTypeRealmList) {
        realmSet$fashionTypeRealmList(fashionTypeRealmList);
    }

    public void setGoodsId(String goodsId) {
        realmSet$goodsId(goodsId);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setMatchTypeRealmList(RealmList<RealmString> matchTypeRealmList) {
        realmSet$matchTypeRealmList(matchTypeRealmList);
    }

    public void setRating(Float rating) {
        realmSet$rating(rating);
    }

    public void setStyleInfo(RealmList<RealmString> styleInfo) {
        realmSet$styleInfo(styleInfo);
    }

    public void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    /**
     * The instanceof check is true only for proxy subclasses, so unmanaged objects created with
     * new skip the injection.
     */
    public WriteDianping() {
        // managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getters likewise go through realmGet$, so a proxy can answer from the stored row.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getTaskId() {
        return realmGet$taskId();
    }

    public RealmList<RealmString> getMatchTypeRealmList() {
        return realmGet$matchTypeRealmList();
    }

    public RealmList<RealmString> getFashionTypeRealmList() {
        return realmGet$fashionTypeRealmList();
    }

    public RealmList<RealmString> getStyleInfo() {
        return realmGet$styleInfo();
    }

    public String getContent() {
        return realmGet$content();
    }

    public Float getRating() {
        return realmGet$rating();
    }

    public String getGoodsId() {
        return realmGet$goodsId();
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public RealmList realmGet$fashionTypeRealmList() {
        return fashionTypeRealmList;
    }

    @Override
    public String realmGet$goodsId() {
        return goodsId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$matchTypeRealmList() {
        return matchTypeRealmList;
    }

    @Override
    public Float realmGet$rating() {
        return rating;
    }

    @Override
    public RealmList realmGet$styleInfo() {
        return styleInfo;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    /**
     * The plain-field bodies are what an unmanaged instance uses.
     */
    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$fashionTypeRealmList(RealmList fashionTypeRealmList) {
        this.fashionTypeRealmList = fashionTypeRealmList;
    }

    @Override
    public void realmSet$goodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$matchTypeRealmList(RealmList matchTypeRealmList) {
        this.matchTypeRealmList = matchTypeRealmList;
    }

    @Override
    public void realmSet$rating(Float rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$styleInfo(RealmList styleInfo) {
        this.styleInfo = styleInfo;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

}
