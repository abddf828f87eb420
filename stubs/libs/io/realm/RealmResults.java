// Stand-in for the Realm database (io.realm): the read-only, live list a query returns.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Created on a thread with a Looper, the list follows the store: after a commit that changed its
 * class it re-runs its query on that thread and then tells its change listeners. Created on
 * another thread it keeps the rows it was made with.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<E> rows = new ArrayList<>();
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query, List<E> rows) {
        this.query = query;
        this.rows.addAll(rows);
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
    }

    Class<E> getModelClass() {
        return query.getModelClass();
    }

    boolean isLive() {
        return handler != null;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The first row; throws IndexOutOfBoundsException when there is none. */
    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            throw new IllegalStateException("Change listeners need a thread with a Looper.");
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Called by the store after a commit that changed this class, on the committing thread. */
    void onClassChanged() {
        if (handler == null) {
            return;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            refresh();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyListeners();
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                    notifyListeners();
                }
            });
        }
    }

    private void refresh() {
        List<E> fresh = query.run();
        rows.clear();
        rows.addAll(fresh);
        modCount++;
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
