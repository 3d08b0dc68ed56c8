package me.eldelor.app.api.entity.element;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm lists cannot hold plain strings, so each one is wrapped.
 */
public class RealmString extends RealmObject implements Serializable {

    private String str;

    public RealmString() {
    }

    public RealmString(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
