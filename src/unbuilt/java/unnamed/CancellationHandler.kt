package unnamed

/**
 * Cancellation handler that passes the bound function, element and context to
 * [UndeliveredElements.handle] when invoked.
 */
class CancellationHandler(
        private val bindCancellationFun: OneArgFunction<Any, Unit>,
        private val element: Any?,
        private val context: ExecutionContext,
) : LambdaBase(1), OneArgFunction<Throwable, Unit> {
    /**
     * The cause is ignored, so the same handling runs whatever exception triggered cancellation.
     */
    override fun invoke(cause: Throwable) {
        UndeliveredElements.handle(bindCancellationFun, element, context)
    }
}
