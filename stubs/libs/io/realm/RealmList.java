// Stand-in for the Realm database (io.realm): the list type of model fields that hold other models.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A plain list. When its owner is stored, the models in it are stored in their own classes too.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }
}
