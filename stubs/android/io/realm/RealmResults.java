// Stand-in for io.realm.RealmResults (Realm Java): the matches of a query over the in-memory store.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E e : this) {
            realm.remove(e);
        }
        clear();
        return any;
    }
}
