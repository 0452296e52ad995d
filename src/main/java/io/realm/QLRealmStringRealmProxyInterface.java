/*
 * Realm proxy accessors for a single String property, val.
 */
package io.realm;

public interface QLRealmStringRealmProxyInterface {
    public String realmGet$val();
    public void realmSet$val(String value);
}
