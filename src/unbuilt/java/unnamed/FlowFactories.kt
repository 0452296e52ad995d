/*
 * Helpers for state flows: stateOf builds a mutable state flow from a possibly null start value,
 * and buffered decides whether a state flow must be fused with a buffer or can be returned as is.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

object FlowFactories {

    @JvmField
    val NONE: Symbol = Symbol("NONE", 3)

    @JvmField
    val PENDING: Symbol = Symbol("PENDING", 3)

    /**
     * A null start value is replaced by the NullSurrogate.NULL marker before the StateFlowImpl is
     * built.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> stateOf(value: T?): MutableStateFlow<T> =
        StateFlowImpl(value ?: NullSurrogate.NULL as T)

    @JvmStatic
    fun <T> buffered(
        buffered: StateFlow<T>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // the flow is returned unchanged for capacity 0, 1 or -2 together with DROP_OLDEST
        if (!((capacity in 0..1 || capacity == -2) &&
                    onBufferOverflow == BufferOverflow.DROP_OLDEST))
            return FlowFusion.fuseSharedFlow(buffered, context, capacity, onBufferOverflow)
        return buffered as Flow<T>
    }
}
