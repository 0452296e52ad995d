package unnamed

// Closes the channel once the controller completes, then runs the given block on the same scope.
class CancelableChannelFlowBlock(
    val controller: ChannelController,
    val block: suspend (ChannelFlowScope) -> Unit
) : suspend (ChannelFlowScope) -> Unit {

    override suspend fun invoke(scope: ChannelFlowScope) {
        // This is registered before block runs, so the scope is closed even if the controller
        // completes while block is suspended.
        controller.invokeOnCompletion {
            scope.close()
        }
        block(scope)
    }
}
