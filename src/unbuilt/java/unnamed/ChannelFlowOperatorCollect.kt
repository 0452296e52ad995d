package unnamed

// Hands the collector straight to the operator's own collection.
class ChannelFlowOperatorCollect(
    val operator: ChannelFlowOperator<Any?, Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * Suspends until flowCollect returns. Values reach the collector without being transformed
     * here.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        operator.flowCollect(collector)
    }
}
