// Stand-in for the io.realm.StatureRealmProxyInterface that Realm's processor generates: the accessors the model implements.
package io.realm;

public interface StatureRealmProxyInterface {
    Integer realmGet$bodyHeight();
    Integer realmGet$bodyWeight();
    Integer realmGet$chestline();
    Integer realmGet$hipline();
    String realmGet$id();
    Integer realmGet$shoulderWidth();
    Integer realmGet$waistline();
    void realmSet$bodyHeight(Integer bodyHeight);
    void realmSet$bodyWeight(Integer bodyWeight);
    void realmSet$chestline(Integer chestline);
    void realmSet$hipline(Integer hipline);
    void realmSet$id(String id);
    void realmSet$shoulderWidth(Integer shoulderWidth);
    void realmSet$waistline(Integer waistline);
}
