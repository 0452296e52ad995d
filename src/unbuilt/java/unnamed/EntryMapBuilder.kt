package unnamed

/**
 * Remembers the last state of every pointer that is down, so that the next event
 * can report it as the previous state of that pointer.
 */
class EntryMapBuilder {
    val entries = mutableMapOf<PointerKey, EntryState>()
    class EntryState(val offset: Long, val duration: Long, val selected: Boolean, type: Int)

    /**
     * Returns the [PointerChanges] for the given [pinterEvent] and updates the remembered
     * pointer states with the pointers of that event.
     */
    fun build(pinterEvent: InputEvent, positionTransform: PositionTransform): PointerChanges {
        // Sized to the pointer count; keeps the event's pointer order.
        val changes = LinkedHashMap<PointerKey, InputChange>(pinterEvent.pointers.size)

        for (pinterInput in pinterEvent.pointers) {
            val entry = entries[PointerKey(pinterInput.id)]

            val offset: Long
            val duration: Long
            val editing: Boolean

            // A remembered pointer reports its stored state as the previous state. The stored raw
            // position goes through positionTransform first.
            if (entry != null) {
                offset = entry.offset
                duration = positionTransform.transform(entry.duration)
                editing = entry.selected
            } else {
                offset = pinterInput.uptime
                duration = pinterInput.position
                editing = false
            }

            changes[PointerKey(pinterInput.id)] = InputChange(
                pinterInput.id,
                pinterInput.uptime,
                pinterInput.position,
                pinterInput.down,
                pinterInput.pressure,
                offset,
                duration,
                editing,
                false,
                pinterInput.type,
                pinterInput.historical,
                pinterInput.scrollDelta,
            )

            // Only pointers that are down are remembered. A lifted pointer is forgotten, so its
            // next press starts fresh.
            if (pinterInput.down) {
                // Stores rawPosition, which the next event passes through positionTransform.
                entries[PointerKey(pinterInput.id)] =
                    EntryState(
                        pinterInput.uptime,
                        pinterInput.rawPosition,
                        pinterInput.down,
                        pinterInput.type
                    )
            } else {
                entries.remove(PointerKey(pinterInput.id))
            }
        }

        return PointerChanges(
            changes,
            pinterEvent
        )
    }
}
