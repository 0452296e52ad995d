/*
 * A mutable map whose contents are kept in snapshot state records, each holding an immutable
 * persistent map and a modification count. Reads go through currentRecord. Writes copy the current
 * map into a builder, apply the change, and commit the result under SnapshotStateLock only if the
 * count has not moved; otherwise they retry. The entry, key and value collections are views built
 * over this map.
 */
package unnamed

class SnapshotStateMap<K, V>() :
    MutableMap<K, V>,
    StateObject {
    /**
     * This is the head of the record chain and starts out holding an empty map from MapFactory.
     */
    override var firstRecord: StateRecord = StateMapRecord<K, V>(MapFactory.createMap())
        private set

    class StateMapRecord<K, V>(map: PersistentMap<K, V>) : StateRecord() {
        var map = map

        /**
         * The count rises by one with each committed change; writeMap compares it to detect that
         * another writer committed first.
         */
        var modCount: Int = 0

        /**
         * Both fields are copied under the lock so that a map and its count are never seen out of
         * step.
         */
        override fun assign(value: StateRecord) {
            @Suppress("UNCHECKED_CAST")
            value as StateMapRecord<K, V>
            synchronized(SnapshotStateLock.lock) {
                map = value.map
                modCount = value.modCount
            }
        }

        /**
         * The new record shares the same persistent map, and its count starts at 0.
         */
        override fun create(): StateRecord {
            return StateMapRecord(map)
        }
    }

    val modCount: Int get() = currentRecord.modCount

    @Suppress("UNCHECKED_CAST")
    val currentRecord: StateMapRecord<K, V>
        get() = readable(firstRecord as StateMapRecord<K, V>, this)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> = SnapshotMapEntrySet(this)
    override val keys: MutableSet<K> = SnapshotStateKeySet(this)
    override val values: MutableCollection<V> = SnapshotStateValueCollection(this)

    override fun replaceFirstRecord(value: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        firstRecord = value as StateMapRecord<K, V>
    }

    /**
     * The write, and the count increase that goes with it, is skipped only when the current map is
     * the same instance that createMap returns.
     */
    override fun clear() {
        // Optimization: check if the map is already empty.
        @Suppress("UNCHECKED_CAST")
        val map = current(firstRecord as StateMapRecord<K, V>).map
        val emptyMap = MapFactory.createMap<K, V>()
        if (map !== emptyMap) {
            synchronized(SnapshotStateLock.lock) {
                @Suppress("UNCHECKED_CAST")
                (firstRecord as StateMapRecord<K, V>).writable(this) {
                    this.map = emptyMap
                    this.modCount++
                }
            }
        }
    }

    override fun containsKey(key: K): Boolean = currentRecord.map.containsKey(key)

    override fun containsValue(value: V): Boolean = currentRecord.map.containsValue(value)

    override fun get(key: K): V? = currentRecord.map[key]

    override fun isEmpty(): Boolean = currentRecord.map.isEmpty()

    /**
     * For example, if k already maps to v, the built map equals the current one, so writeMap
     * returns early without changing the count, and put still returns v.
     */
    override fun put(key: K, value: V): V? {
        var result: V? = null
        writeMap { map -> result = map.put(key, value) }
        return result
    }

    override fun putAll(from: Map<out K, V>) = writeMap { it.putAll(from) }

    /**
     * If the key is absent, the map is unchanged, nothing is committed, and the result is null.
     */
    override fun remove(key: K): V? {
        var result: V? = null
        writeMap { result = it.remove(key) }
        return result
    }

    override val size: Int get() = currentRecord.map.size

    /**
     * Applies [body] to a builder of the current map and commits the built map, retrying
     * when another writer changed the record in the meantime.
     */
    private inline fun writeMap(body: (PersistentMap.Builder<K, V>) -> Unit) {
        // A null value means "retry"; the loop ends once a commit sets it, or through the early
        // return when nothing changed.
        var result: PersistentMap<K, V>? = null
        do {
            val c = synchronized(SnapshotStateLock.lock) {
                @Suppress("UNCHECKED_CAST")
                val r = current(firstRecord as StateMapRecord<K, V>)

                // Take the current map together with its modification count.
                r.map to r.modCount
            }

            val (currentMap, modCount) = c
            // The builder lets body make edits without touching currentMap, which stays valid for
            // the equality and count checks.
            val map: PersistentMap.Builder<K, V> = currentMap.builder()
            body(map)
            val newMap = map.build()
            // When the map is unchanged, nothing is written and the count stays the same, so
            // readers see no change.
            if (newMap == currentMap) return

            // Another writer may have changed the record meanwhile; commit only if its
            // modification count is unchanged.
            synchronized(SnapshotStateLock.lock) {
                @Suppress("UNCHECKED_CAST")
                (firstRecord as StateMapRecord<K, V>).writable(this) {
                    // For example, this writer read a count of 3; if another writer has since
                    // committed, the record holds 4, result is set to null, and body runs again
                    // against the newer map.
                    if (this.modCount == modCount) {
                        // If nothing changed while we were calculating newMap then
                        // the operation is completed.
                        this.map = newMap
                        this.modCount++
                        result = newMap
                    } else {
                        // Try again
                        result = null
                    }
                }
            }
        } while (result == null)
    }
}
