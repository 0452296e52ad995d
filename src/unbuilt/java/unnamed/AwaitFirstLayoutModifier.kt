package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AwaitFirstLayoutModifier : PositionedModifier {
    var pendingContinuation: Continuation<Unit>? = null
    var firstLayoutDone = false

    /**
     * Marks the first layout as done and resumes the waiting caller, if any.
     * Later calls have no effect.
     *
     * @param coordinates The coordinates of the layout
     */
    override fun onPositioned(coordinates: LayoutCoordinates) {
        if (!firstLayoutDone) {
            firstLayoutDone = true
            // Clearing the field ensures the same continuation is never resumed twice.
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
        }
    }

    /**
     * Suspends until the first layout is done. A caller that was already waiting
     * is resumed once this one resumes.
     */
    suspend fun waitForFirstLayout() {
        if (!firstLayoutDone) {
            // Only one continuation is held, so an earlier waiter is chained here and resumed
            // after this one.
            val oldContinuation = pendingContinuation
            suspendCoroutine<Unit> { continuation ->
                pendingContinuation = continuation
            }
            oldContinuation?.resume(Unit)
        }
    }
}
