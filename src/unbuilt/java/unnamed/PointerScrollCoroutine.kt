package unnamed

import kotlinx.coroutines.launch

/**
 * Launches a fling with the given velocity in the scope of the nested scroll dispatcher.
 */
class PointerScrollCoroutine(private val nestedScrollDispatcher: MutableValueHolder<ScrollDispatcher>,
                             private val scrollLogic: ValueHolder<ScrollHandler>) {
    operator fun invoke(velocity: VelocityValue) {
        val veloIn = velocity.packed
        // Returns without waiting for the fling, which runs in the dispatcher scope read at call
        // time.
        nestedScrollDispatcher.value.scope().launch {
            scrollLogic.value.fling(veloIn)
        }
    }
}
