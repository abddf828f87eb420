// Stand-in for the Realm database (io.realm): the in-memory tables shared by every Realm instance of the process.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One list of objects per model class. A write transaction works on a copy of the tables, held by
 * the writing thread; commit publishes the copy and tells the live result sets of the changed
 * classes. Only one thread writes at a time.
 */
final class RealmStore {

    static final RealmStore INSTANCE = new RealmStore();

    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile Map<Class<?>, List<Object>> committed = Collections.emptyMap();
    // Owned by the thread that holds writeLock.
    private Map<Class<?>, List<Object>> staging;
    private Set<Class<?>> touched;

    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private final Map<Class<?>, Field[]> fieldsByClass = new ConcurrentHashMap<>();
    private final Map<Class<?>, Field[]> keyByClass = new ConcurrentHashMap<>();

    private RealmStore() {
    }

    // ----- transactions -----

    boolean isInWrite() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread.");
        }
        writeLock.lock();
        Map<Class<?>, List<Object>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : committed.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        staging = copy;
        touched = new HashSet<>();
    }

    void commit() {
        requireWrite();
        Map<Class<?>, List<Object>> published = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : staging.entrySet()) {
            published.put(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
        }
        Set<Class<?>> changed = touched;
        committed = Collections.unmodifiableMap(published);
        staging = null;
        touched = null;
        writeLock.unlock();
        notifyResults(changed);
    }

    void cancel() {
        requireWrite();
        staging = null;
        touched = null;
        writeLock.unlock();
    }

    private void requireWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ----- writes -----

    void deleteClass(Class<?> modelClass) {
        requireWrite();
        List<Object> removed = staging.remove(modelClass);
        if (removed != null && !removed.isEmpty()) {
            touched.add(modelClass);
        }
    }

    void deleteAll() {
        requireWrite();
        for (Map.Entry<Class<?>, List<Object>> entry : staging.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                touched.add(entry.getKey());
            }
        }
        staging.clear();
    }

    /** Stores the object and every model it refers to (directly or in a list), each in its own class. */
    void store(Object object) {
        requireWrite();
        storeGraph(object, new IdentityHashMap<Object, Boolean>());
    }

    private void storeGraph(Object object, IdentityHashMap<Object, Boolean> visited) {
        if (visited.put(object, Boolean.TRUE) != null) {
            return;
        }
        Class<?> modelClass = object.getClass();
        List<Object> table = staging.get(modelClass);
        if (table == null) {
            table = new ArrayList<>();
            staging.put(modelClass, table);
        }
        int index = -1;
        Field key = keyField(modelClass);
        Object keyValue = key == null ? null : read(key, object);
        for (int i = 0; i < table.size(); i++) {
            Object stored = table.get(i);
            // A class with no key field matches only the very same instance, so storing a
            // different object always adds a row; Realm instead refuses to update objects of a
            // class that has no primary key.
            if (stored == object || (keyValue != null && keyValue.equals(read(key, stored)))) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // The caller's own object goes into the table, so later changes to it show up in the
            // store even outside a transaction; Realm's copyToRealm methods keep a managed copy
            // instead.
            table.set(index, object);
        } else {
            table.add(object);
        }
        touched.add(modelClass);

        for (Field field : fields(modelClass)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                storeGraph(value, visited);
            } else if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    if (item instanceof RealmModel) {
                        storeGraph(item, visited);
                    }
                }
            }
        }
    }

    // ----- reads -----

    /** The rows of a class as the calling thread sees them: its own uncommitted writes included. */
    List<Object> rows(Class<?> modelClass) {
        Map<Class<?>, List<Object>> tables = isInWrite() ? staging : committed;
        List<Object> rows = tables.get(modelClass);
        return rows == null ? Collections.emptyList() : rows;
    }

    Field field(Class<?> modelClass, String name) {
        for (Field field : fields(modelClass)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + modelClass.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + field.getName(), e);
        }
    }

    private Field[] fields(Class<?> modelClass) {
        Field[] cached = fieldsByClass.get(modelClass);
        if (cached != null) {
            return cached;
        }
        List<Field> found = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                found.add(field);
            }
        }
        Field[] result = found.toArray(new Field[0]);
        fieldsByClass.put(modelClass, result);
        return result;
    }

    /** The field annotated @PrimaryKey, else a field named "id", else null. */
    private Field keyField(Class<?> modelClass) {
        Field[] cached = keyByClass.get(modelClass);
        if (cached == null) {
            Field key = null;
            for (Field field : fields(modelClass)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                    break;
                }
            }
            // Falling back to a field named id is this stub's own rule; Realm only treats the
            // field annotated @PrimaryKey as the key.
            if (key == null) {
                for (Field field : fields(modelClass)) {
                    if (field.getName().equals("id")) {
                        key = field;
                        break;
                    }
                }
            }
            cached = key == null ? new Field[0] : new Field[]{key};
            keyByClass.put(modelClass, cached);
        }
        return cached.length == 0 ? null : cached[0];
    }

    // ----- live results -----

    void register(RealmResults<?> results) {
        synchronized (liveResults) {
            if (liveResults.size() % 32 == 31) {
                prune();
            }
            liveResults.add(new WeakReference<RealmResults<?>>(results));
        }
    }

    private void prune() {
        Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }

    private void notifyResults(Set<Class<?>> changed) {
        if (changed.isEmpty()) {
            return;
        }
        List<RealmResults<?>> affected = new ArrayList<>();
        synchronized (liveResults) {
            prune();
            for (WeakReference<RealmResults<?>> ref : liveResults) {
                RealmResults<?> results = ref.get();
                if (results != null && changed.contains(results.getModelClass())) {
                    affected.add(results);
                }
            }
        }
        for (RealmResults<?> results : affected) {
            results.onClassChanged();
        }
    }
}
