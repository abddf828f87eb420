// Stand-in for the Realm database (io.realm): case handling of string conditions in queries.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
