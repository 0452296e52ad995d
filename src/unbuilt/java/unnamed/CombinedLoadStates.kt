package unnamed

/**
 * Load states for refresh, prepend and append, together with the load states of the
 * source and, if present, of the mediator.
 */
public data class CombinedLoadStates(
    val refresh: db2,
    val prepend: db2,
    val append: db2,
    val source: fb2,
    val mediator: fb2? = null
)
