/*
 * Mutable holder of a start time, defaulting to TimeOrigin.initial, and its entries.
 */
package unnamed

class Session {
    var startTime: Long = TimeOrigin.initial
    val entries: MutableList<SessionEntry> = mutableListOf()
}
