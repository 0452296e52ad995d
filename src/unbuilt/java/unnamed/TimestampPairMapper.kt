/*
 * Pairs each fetch result with the timestamp fixed at construction, cast unchecked to V.
 */
package unnamed

internal class TimestampPairMapper<V>(
    private val newLastFetchedUnseenEventsTime: Long
) : (FetchResult) -> Pair<FetchResult, V> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: FetchResult): Pair<FetchResult, V> = Pair(result, newLastFetchedUnseenEventsTime) as Pair<FetchResult, V>
}
