// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): the store makes no proxies, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
