// Stand-in for the Realm database (io.realm): an in-memory store with the members this app calls.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/**
 * A handle on the process-wide in-memory store. Every instance sees the same data; writes go
 * between beginTransaction and commitTransaction (one writing thread at a time) and are seen by
 * other threads after the commit. Nothing is written to disk.
 */
public class Realm implements Closeable {

    private static volatile Context applicationContext;

    private final RealmStore store = RealmStore.INSTANCE;
    private boolean closed;
    private boolean startedTransaction;

    private Realm() {
    }

    /** Kept for the app's start-up call; the in-memory store needs no set-up. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
        startedTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
        startedTransaction = false;
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
        startedTransaction = false;
    }

    public boolean isInTransaction() {
        return !closed && store.isInWrite();
    }

    /** Removes every stored object of the class (not the objects it refers to). */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.deleteClass(clazz);
    }

    /** Removes every stored object of every class. */
    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }

    /**
     * Stores the object, replacing a stored one of the same class with an equal primary key
     * (the field annotated @PrimaryKey, else a field named "id"); models it refers to are stored
     * the same way. The object itself is kept, not a copy.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.store(object);
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing an instance that is still inside its own transaction cancels that transaction. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (startedTransaction && store.isInWrite()) {
            store.cancel();
        }
        startedTransaction = false;
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }
}
