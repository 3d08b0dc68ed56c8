// Stand-in for io.realm.Realm (Realm Java, whose native store cannot load on the JVM): an object store kept in
// memory and written to the app's files dir at each commit, so that it lasts across starts as the real one does.
// Stored objects are live: what a query or copyToRealmOrUpdate returns is the stored instance.
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static File file;
    private static HashMap<String, List<Object>> store = new HashMap<>();
    private static final Realm INSTANCE = new Realm();

    private boolean inTransaction;

    @SuppressWarnings("unchecked")
    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        store = file.exists() ? (HashMap<String, List<Object>>) load(file) : new HashMap<String, List<Object>>();
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, objects(clazz));
    }

    /**
     * This only sets a flag, unlike Realm, which takes the write lock and throws when a
     * transaction is already open.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    /**
     * This commits even with no open transaction, where Realm throws IllegalStateException.
     */
    public void commitTransaction() {
        inTransaction = false;
        save();
    }

    @SuppressWarnings("unchecked")
    public void cancelTransaction() {
        inTransaction = false;
        store = file != null && file.exists() ? (HashMap<String, List<Object>>) load(file) : new HashMap<String, List<Object>>();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * This does nothing here, while Realm counts its instances and closes the store on the last
     * close.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E> E copyToRealmOrUpdate(E object) {
        E copy = (E) copy(object);
        List<E> all = objects((Class<E>) object.getClass());
        Field key = primaryKey(object.getClass());
        for (int i = 0; i < all.size(); i++) {
            if (key != null && equal(read(all.get(i), key.getName()), read(copy, key.getName()))) {
                all.set(i, copy);
                return copy;
            }
        }
        all.add(copy);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        return (E) copy(object);
    }

    void remove(Object object) {
        List<Object> all = store.get(object.getClass().getName());
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i) == object) {
                    all.remove(i);
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> objects(Class<E> clazz) {
        List<Object> all = store.get(clazz.getName());
        if (all == null) {
            all = new ArrayList<>();
            store.put(clazz.getName(), all);
        }
        return (List<E>) all;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : clazz.getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Object copy(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject((Serializable) object);
            out.close();
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void save() {
        if (file == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object load(File from) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(from))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new HashMap<String, List<Object>>();
        }
    }
}
