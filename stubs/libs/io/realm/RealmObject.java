// Stand-in for the Realm database (io.realm): the base class of the models the in-memory store keeps.
package io.realm;

/**
 * Base class of cached models. It holds no state; the store keeps the objects it is given.
 */
public abstract class RealmObject implements RealmModel {
}
