// Stand-in for the Realm database (io.realm): a query over one class of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conditions are ANDed. Field names are the model's Java field names.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final RealmStore store;
    private final Class<E> modelClass;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> modelClass) {
        this.store = store;
        this.modelClass = modelClass;
    }

    Class<E> getModelClass() {
        return modelClass;
    }

    /** Rows whose field, as text, contains the value. */
    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        final Field field = store.field(modelClass, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object fieldValue = RealmStore.read(field, row);
                if (fieldValue == null || value == null) {
                    return false;
                }
                String text = String.valueOf(fieldValue);
                if (casing == Case.INSENSITIVE) {
                    return text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                }
                return text.contains(value);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        final Field field = store.field(modelClass, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object fieldValue = RealmStore.read(field, row);
                if (fieldValue == null || value == null) {
                    return fieldValue == null && value == null;
                }
                // A String value matches a field of any type by its text form here; Realm throws
                // IllegalArgumentException when the field is not a String field.
                return value.equals(String.valueOf(fieldValue));
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        final Field field = store.field(modelClass, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object fieldValue = RealmStore.read(field, row);
                if (fieldValue == null || value == null) {
                    return fieldValue == null && value == null;
                }
                if (fieldValue instanceof Number) {
                    return ((Number) fieldValue).longValue() == value.longValue();
                }
                // A field that is not a number is compared by its trimmed text here; Realm throws
                // IllegalArgumentException when an Integer is compared with a field that is not an
                // integer field.
                return String.valueOf(value).equals(String.valueOf(fieldValue).trim());
            }
        });
        return this;
    }

    /** Every matching row, in insertion order. On a thread with a Looper the result set stays live. */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this, run());
        if (results.isLive()) {
            store.register(results);
        }
        return results;
    }

    /** The first matching row, or null. */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run() {
        List<E> matching = new ArrayList<>();
        for (Object row : store.rows(modelClass)) {
            boolean ok = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                matching.add(modelClass.cast(row));
            }
        }
        return matching;
    }
}
