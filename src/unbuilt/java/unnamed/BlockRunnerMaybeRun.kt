package unnamed

/**
 * Runs the block in a live data scope bound to the context of [scope],
 * then signals that the block is done.
 */
internal suspend fun <T> BlockRunner<T>.maybeRun(
    scope: CoroutineScope
) {
    val liveDataScope = LiveDataScopeImpl(liveData, scope.coroutineContext)
    block(liveDataScope)
    // onDone runs only after block returns; an exception from block skips it.
    onDone()
}
