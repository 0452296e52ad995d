/*
 * Marker symbols and tuning values; spin cycles and segment size come from systemProp under the
 * named properties, with defaults 100 and 16.
 */
package unnamed

internal object SemaphoreConstants {
    val CANCELLED = SymbolMarker("CANCELLED", 3)
    val MAX_SPIN_CYCLES = systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100)
    val PERMIT = SymbolMarker("PERMIT", 3)
    val SEGMENT_SIZE = systemProp("kotlinx.coroutines.semaphore.segmentSize", 16)
    val TAKEN = SymbolMarker("TAKEN", 3)
    val BROKEN = SymbolMarker("BROKEN", 3)
}
