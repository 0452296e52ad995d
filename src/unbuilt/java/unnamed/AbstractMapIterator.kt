/*
 * An iterator base that stays one entry ahead of the caller. advance moves the lookahead into
 * prevEntry, and remove deletes that previous entry from the map. remove fails if the map's
 * modification count changed since construction or since the last removal.
 */
package unnamed

import java.util.ConcurrentModificationException

abstract class AbstractMapIterator<K, V> constructor(
    val map: SnapshotStateMap<K, V>,
    val entryIterator: Iterator<Map.Entry<K, V>>
) {

    var prevEntry: Map.Entry<K, V>? = null
    var nextEntry: Map.Entry<K, V>? = null
    var expectedModCount = map.modification

    init {
        advance()
    }

    fun advance() {
        prevEntry = nextEntry
        nextEntry = if (entryIterator.hasNext()) entryIterator.next() else null
    }

    operator fun hasNext(): Boolean {
        return nextEntry != null
    }

    fun remove() {
        if (map.modification != expectedModCount) throw ConcurrentModificationException()
        prevEntry ?: throw IllegalStateException()
        map.remove(prevEntry!!.key)
        prevEntry = null
        expectedModCount = map.modification
    }
}
