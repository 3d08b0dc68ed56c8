// Stand-in for the io.realm.WriteDianpingSuggestionRealmProxyInterface that Realm's processor generates: the accessors the model implements.
package io.realm;

public interface WriteDianpingSuggestionRealmProxyInterface {
    String realmGet$content();
    RealmList realmGet$goodsRealmList();
    String realmGet$taskId();
    void realmSet$content(String content);
    void realmSet$goodsRealmList(RealmList goodsRealmList);
    void realmSet$taskId(String taskId);
}
