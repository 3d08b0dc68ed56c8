// Stand-in for the io.realm.WriteDianpingRealmProxyInterface that Realm's processor generates: the accessors the model implements.
package io.realm;

public interface WriteDianpingRealmProxyInterface {
    String realmGet$content();
    RealmList realmGet$fashionTypeRealmList();
    String realmGet$goodsId();
    String realmGet$id();
    RealmList realmGet$matchTypeRealmList();
    Float realmGet$rating();
    RealmList realmGet$styleInfo();
    String realmGet$taskId();
    void realmSet$content(String content);
    void realmSet$fashionTypeRealmList(RealmList fashionTypeRealmList);
    void realmSet$goodsId(String goodsId);
    void realmSet$id(String id);
    void realmSet$matchTypeRealmList(RealmList matchTypeRealmList);
    void realmSet$rating(Float rating);
    void realmSet$styleInfo(RealmList styleInfo);
    void realmSet$taskId(String taskId);
}
