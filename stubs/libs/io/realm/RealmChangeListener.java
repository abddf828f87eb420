// Stand-in for the Realm database (io.realm): the listener told after a commit changed a result set.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
