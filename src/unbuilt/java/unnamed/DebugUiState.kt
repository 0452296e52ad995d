/*
 * Holds debug filters, each paired with a Boolean flag, plus debug navigation actions.
 */
package unnamed

data class DebugUiState(
    val filters: List<Pair<DebugFilter, Boolean>>,
    val debugActions: List<NavAction>
)
