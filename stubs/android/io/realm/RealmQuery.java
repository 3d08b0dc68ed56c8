// Stand-in for io.realm.RealmQuery (Realm Java): equality filters over the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<E> matches;

    RealmQuery(Realm realm, List<E> all) {
        this.realm = realm;
        this.matches = new ArrayList<>(all);
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object v = Realm.read(matches.get(i), field);
            if (v == null ? value != null : !v.equals(value)) {
                matches.remove(i);
            }
        }
        return this;
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * A fixed copy, unlike Realm's live results that follow later writes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        results.addAll(matches);
        return results;
    }
}
