/*
 * A Realm-stored copy of a goods item holding just its id, cover picture and title.
 */
package me.eldelor.app.api.entity.element;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A goods item kept in Realm with a review being written.
 */
public class GoodsRealm extends RealmObject implements Serializable {

    private Long id;
    private String coverImgUrl;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
