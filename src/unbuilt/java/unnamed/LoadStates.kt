/*
 * Immutable holder of one load state per load type; getState reads a slot and setState returns a
 * copy with that slot replaced, leaving the receiver unchanged, so callers must keep the returned
 * value.
 */
package unnamed

data class LoadStates constructor(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    fun getState(loadType: LoadType): LoadState {
        return when (loadType) {
            LoadType.REFRESH -> refresh
            LoadType.PREPEND -> prepend
            LoadType.APPEND -> append
        }
    }

    fun setState(loadType: LoadType, state: LoadState): LoadStates {
        return when (loadType) {
            LoadType.REFRESH -> copy(refresh = state)
            LoadType.PREPEND -> copy(prepend = state)
            LoadType.APPEND -> copy(append = state)
        }
    }

    companion object {
        /**
         * All three slots start as NotLoading.Incomplete; JvmField exposes this as a static field
         * to Java.
         */
        @JvmField
        val DEFAULT = LoadStates(
            refresh = LoadState.NotLoading.Incomplete,
            prepend = LoadState.NotLoading.Incomplete,
            append = LoadState.NotLoading.Incomplete
        )
    }
}
