// Stand-in for io.realm.RealmList (Realm Java): a plain list, stored with its owner.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
