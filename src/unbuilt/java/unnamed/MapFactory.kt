/*
 * Returns a new empty persistent map backed by the hash implementation.
 */
package unnamed

fun <K, V> createMap(): PersistentKeyValueMap<K, V> {
    return HashPersistentMap.emptyOf()
}
