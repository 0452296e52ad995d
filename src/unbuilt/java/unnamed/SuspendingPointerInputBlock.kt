package unnamed

// Binds the filter to this scope, then runs the block on the filter.
suspend fun LaunchScope.SuspendingPointerInputBlock(
    filter: SuspendingPointerFilter,
    block: suspend (PointerScope) -> Unit
) {
    // The scope is attached first because the block receives the filter itself.
    filter.attachScope(this)
    block(filter)
}
