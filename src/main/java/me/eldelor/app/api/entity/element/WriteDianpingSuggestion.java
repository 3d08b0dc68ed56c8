/*
 * Stores the suggested wording and the list of suggested goods for one task as a Realm model keyed
 * by task id. As in the review model, the public accessors delegate to the realmGet$ and realmSet$
 * methods, which use the plain fields unless a proxy overrides them. The constructor injects the
 * Realm context for proxies.
 */
package me.eldelor.app.api.entity.element;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.WriteDianpingSuggestionRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class WriteDianpingSuggestion extends RealmObject implements Serializable,
        WriteDianpingSuggestionRealmProxyInterface {
    /**
     * Because taskId is the primary key, at most one suggestion row exists per task.
     */
    @Index
    @PrimaryKey
    private String taskId;
    // 推荐理由
    private String content;
    /**
     * Holds GoodsRealm objects and is null until set.
     */
    private RealmList<GoodsRealm> goodsRealmList;

    /**
     * Writes go through realmSet$ so that a proxy can persist them.
     */
    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setGoodsRealmList(RealmList<GoodsRealm> goodsRealmList) {
        realmSet$goodsRealmList(goodsRealmList);
    }

    public void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    public WriteDianpingSuggestion() {
        // managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTaskId() {
        return realmGet$taskId();
    }


    public String getContent() {
        return realmGet$content();
    }


    public RealmList<GoodsRealm> getGoodsRealmList() {
        return realmGet$goodsRealmList();
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public RealmList realmGet$goodsRealmList() {
        return goodsRealmList;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$goodsRealmList(RealmList goodsRealmList) {
        this.goodsRealmList = goodsRealmList;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }


}
