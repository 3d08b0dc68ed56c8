// Stand-in for io.realm.RealmObject (Realm Java): the base of the stored models.
package io.realm;

public abstract class RealmObject {
}
