/*
 * Adapts a scroll handler to a drag interface. drag opens a scroll session at the given priority
 * and stores its scope in state. dragBy then uses that scope to dispatch adjusted deltas.
 */
package unnamed

class ScrollDraggableState(val stateHolder: ObservedValue<ScrollHandler>) : DragState, DragScope {
    /**
     * Stays NONE until drag runs its block.
     */
    var state = DefaultScrollers.NONE

    override suspend fun drag(priority: DragPriority, block: suspend DragScope.() -> Unit) {
        stateHolder.value.scrollable.scroll(priority) { state ->
            this@ScrollDraggableState.state = state
            block()
        }
    }

    override fun dragBy(pixels: Float) {
        val stateHolder = stateHolder.value
        stateHolder.dispatchScroll(state, stateHolder.adjustDelta(pixels), 1)
    }
}
