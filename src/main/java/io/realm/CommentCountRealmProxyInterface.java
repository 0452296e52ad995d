/*
 * Realm proxy accessors: a getter and a setter for each of articleId, count and registerDate.
 */
package io.realm;

public interface CommentCountRealmProxyInterface {
    public long realmGet$articleId();
    public int realmGet$count();
    public long realmGet$registerDate();
    public void realmSet$articleId(long value);
    public void realmSet$count(int value);
    public void realmSet$registerDate(long value);
}
