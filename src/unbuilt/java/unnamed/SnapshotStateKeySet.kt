/*
 * Mutable key view over a snapshot state map. Lookups and removals go straight to the map, adding
 * is refused, and a StateMapKeyIterator walks the map's entries. retainAll builds a new map
 * without the unwanted keys. It commits that map only if the modification count is unchanged, and
 * retries otherwise.
 */
package unnamed

class SnapshotStateKeySet<K, V>(map: SnapshotStateMap<K, V>) : MapBackedSet<K, V, K>(map) {

    /**
     * A key cannot be added without a value, so both add methods throw.
     */
    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<K>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun containsAll(elements: Collection<K>): Boolean =
        elements.all { map.containsKey(it) }

    override fun iterator(): MutableIterator<K> {
        return StateMapKeyIterator(map, map.b().a.entries.iterator())
    }

    override fun remove(element: K): Boolean {
        return map.remove(element) != null
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        var removed = false
        for (element in elements) {
            // remove is evaluated before ||, so every element is still removed after one succeeds;
            // for example, with keys a and b both present, two removals happen and the result is
            // true.
            removed = remove(element) || removed
        }
        return removed
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        // Converting to a set keeps each per-entry membership test cheap for hashed keys.
        val elementSet = elements.toSet()
        var retained = false
        var written: Boolean
        do {
            // Read the current map and its modification count under the state map lock
            val (oldMap, modification) = synchronized(StateMapSync.lock) {
                val current = SnapshotOps.current(map.a as SnapshotStateMap.StateMapStateRecord<K, V>)
                current.a to current.b
            }
            val builder = oldMap!!.builder()
            written = true
            for (entry in map.a_5) {
                // Every key missing from elements is dropped from the builder, and retained then
                // records that the map changed.
                if (!elementSet.contains(entry.key)) {
                    builder.remove(entry.key)
                    retained = true
                }
            }
            val newMap = builder.build()
            // An equal map means no key had to go, so the method returns without writing.
            if (newMap == oldMap) {
                return retained
            }
            // Write back only if the map was not changed meanwhile, otherwise retry
            synchronized(StateMapSync.lock) {
                val record = map.a as SnapshotStateMap.StateMapStateRecord<K, V>
                val snapshot = synchronized(SnapshotOps.lock) {
                    val currentSnapshot = SnapshotOps.currentSnapshot()
                    val writable = SnapshotOps.writableRecord(record, map, currentSnapshot)
                    // The new map is committed only if the count still equals the one read
                    // earlier; for example, if it was read as 3 and another writer moved it to 4,
                    // written becomes false and the loop rereads the state.
                    if (writable.b == modification) {
                        writable.c(newMap)
                        writable.b++
                    } else {
                        written = false
                    }
                    currentSnapshot
                }
                // Observers are notified outside the snapshot lock but still under the state map
                // lock.
                SnapshotOps.notifyWrite(snapshot, map)
            }
        } while (!written)
        return retained
    }
}
