// Stand-in for the Realm database (io.realm): the marker of classes the in-memory store keeps.
package io.realm;

/**
 * Classes the store keeps. Models normally extend {@link RealmObject}, which implements this.
 */
public interface RealmModel {
}
