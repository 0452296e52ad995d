/*
 * Base collection whose size is recomputed by computeSize on every access.
 */
package unnamed

import java.util.AbstractCollection

abstract class SizedCollection<T>: AbstractCollection<T>(), CollectionMarker {
    abstract fun computeSize(): Int
    final override val size: Int
        get() = computeSize()
}
