/*
 * Offers the snapshot's current generation id to its append generation channel.
 */
package unnamed

internal suspend fun ConsumeAppendGenerationIdLambda(snapshotState: PageFetcherSnapshotState<*, *>) {
    snapshotState.appendGenerationChannel.offer(snapshotState.generationId)
}
