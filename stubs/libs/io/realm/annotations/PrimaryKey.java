// Stand-in for the Realm database (io.realm): marks the field that identifies an object in the in-memory store.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * copyToRealmOrUpdate replaces a stored object of the same class whose field with this annotation
 * holds an equal value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
